/*
 * Wraps an inflated password-reset layout whose root is a RelativeLayout and exposes nine of its
 * descendants as final fields. Both inflate overloads pass the new root to bind. bind looks each
 * id up in a fixed order and stops at the first view it can't find. It calls the constructor only
 * after every lookup has succeeded, so a binding returned by inflate or bind never holds a null
 * view. Callers either inflate a fresh tree or call bind on a view already inflated from the same
 * layout.
 */
package com.landedor.logged_out.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.landedor.global.widgets.FullScreenLoading;
import landedor.com.R;

/**
 * Binding of R.layout.fragment_password_reset: the root and the views the screen looks up by id.
 */
public final class FragmentPasswordResetBinding implements ViewBinding {
    /**
     * Private, unlike the view fields, and reached only through getRoot, which returns it typed as
     * RelativeLayout rather than View.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageButton btnClose;

    @NonNull
    public final MaterialButton btnHelp;

    @NonNull
    public final MaterialButton btnLogin;

    @NonNull
    public final MaterialButton btnResetPassword;

    @NonNull
    public final TextInputEditText etEmail;

    @NonNull
    public final LinearLayout llResetPassword;

    @NonNull
    public final LinearLayout llSuccessRequest;

    @NonNull
    public final FullScreenLoading loading;

    @NonNull
    public final TextView tvEmail;

    /**
     * Stores the views as given, without checking them. Only bind guarantees that every argument
     * is non-null and was found under rootView.
     */
    public FragmentPasswordResetBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageButton btnClose, @NonNull MaterialButton btnHelp, @NonNull MaterialButton btnLogin, @NonNull MaterialButton btnResetPassword, @NonNull TextInputEditText etEmail, @NonNull LinearLayout llResetPassword, @NonNull LinearLayout llSuccessRequest, @NonNull FullScreenLoading loading, @NonNull TextView tvEmail) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnHelp = btnHelp;
        this.btnLogin = btnLogin;
        this.btnResetPassword = btnResetPassword;
        this.etEmail = etEmail;
        this.llResetPassword = llResetPassword;
        this.llSuccessRequest = llSuccessRequest;
        this.loading = loading;
        this.tvEmail = tvEmail;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout_ attributes on the XML root have no container to
     * resolve against.
     */
    @NonNull
    public static FragmentPasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPasswordResetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than the
        // parent, and that root is what bind must receive. Any attaching is left to the explicit
        // addView below.
        View root = inflater.inflate(R.layout.fragment_password_reset, parent, false);
        // When attachToParent is true, parent must be non-null; a null parent reaches addView and
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first id the layout lacks.
     */
    @NonNull
    public static FragmentPasswordResetBinding bind(@NonNull View rootView) {
        // Set before every lookup, so that after a break it still holds the id whose view was not
        // found.
        int id;
        // Each break skips the return and goes to the error path below. The block can't end
        // normally, because its last statement returns.
        missingId: {
            id = R.id.btn_close;
            // findChildViewById searches only the views below rootView. A root that itself carried
            // btn_close would not match.
            AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_help;
            MaterialButton btnHelp = ViewBindings.findChildViewById(rootView, id);
            if (btnHelp == null) {
                break missingId;
            }

            id = R.id.btn_login;
            MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.btn_reset_password;
            MaterialButton btnResetPassword = ViewBindings.findChildViewById(rootView, id);
            if (btnResetPassword == null) {
                break missingId;
            }

            id = R.id.et_email;
            TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.ll_reset_password;
            LinearLayout llResetPassword = ViewBindings.findChildViewById(rootView, id);
            if (llResetPassword == null) {
                break missingId;
            }

            id = R.id.ll_success_request;
            LinearLayout llSuccessRequest = ViewBindings.findChildViewById(rootView, id);
            if (llSuccessRequest == null) {
                break missingId;
            }

            id = R.id.loading;
            FullScreenLoading loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.tv_email;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            // The cast throws ClassCastException when rootView is not a RelativeLayout, even if
            // every id was found.
            return new FragmentPasswordResetBinding((RelativeLayout) rootView, btnClose, btnHelp, btnLogin, btnResetPassword, etEmail, llResetPassword, llSuccessRequest, loading, tvEmail);
        }
        // The numeric id is turned into its resource name for the message. For example, a layout
        // lacking both et_email and tv_email reports et_email, because it is looked up earlier.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
