/*
 * Gives the login screen typed access to its views in R.layout.fragment_login under a
 * RelativeLayout root. These are four buttons, email and password inputs with their
 * TextInputLayout wrappers, a forgot-password text and a FullScreenLoading widget. The inflate
 * overloads inflate the layout and end in bind. bind looks up the ten ids in alphabetical order
 * and throws NullPointerException naming the first one missing, so it returns only a fully
 * populated binding.
 */
package com.landedor.logged_out.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.landedor.global.widgets.FullScreenLoading;
import landedor.com.R;

/**
 * Binding of R.layout.fragment_login: the root and the views the screen looks up by id.
 */
public final class FragmentLoginBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the layout's root to RelativeLayout, so the layout must keep
     * that root type.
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
    public final MaterialButton btnRegistration;

    /**
     * The text field itself, bound separately from tilEmail, which has its own id. Both fields
     * must exist in the layout for bind to succeed.
     */
    @NonNull
    public final TextInputEditText etEmail;

    @NonNull
    public final TextInputEditText etPassword;

    @NonNull
    public final FullScreenLoading loading;

    /**
     * The wrapper for the email input, with its own id and looked up independently of etEmail.
     */
    @NonNull
    public final TextInputLayout tilEmail;

    @NonNull
    public final TextInputLayout tilPassword;

    @NonNull
    public final TextView tvForgotPassword;

    public FragmentLoginBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageButton btnClose, @NonNull MaterialButton btnHelp, @NonNull MaterialButton btnLogin, @NonNull MaterialButton btnRegistration, @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etPassword, @NonNull FullScreenLoading loading, @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilPassword, @NonNull TextView tvForgotPassword) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnHelp = btnHelp;
        this.btnLogin = btnLogin;
        this.btnRegistration = btnRegistration;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.loading = loading;
        this.tilEmail = tilEmail;
        this.tilPassword = tilPassword;
        this.tvForgotPassword = tvForgotPassword;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent, so the root gets no parent layout params and is not attached.
     */
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches by itself. The root is added to parent afterwards only when asked,
     * and parent must then be non-null, because addView is called on it.
     */
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first id the layout lacks.
     */
    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        // id holds the id being checked, so the code after the labelled block can name the one
        // that failed.
        int id;
        // Every failed lookup breaks to the throw after the block, and only a full set of ten
        // views reaches the return. The lookup order decides which id is reported when several are
        // absent.
        missingId: {
            id = R.id.btn_close;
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

            id = R.id.btn_registration;
            MaterialButton btnRegistration = ViewBindings.findChildViewById(rootView, id);
            if (btnRegistration == null) {
                break missingId;
            }

            id = R.id.et_email;
            TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.et_password;
            TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.loading;
            FullScreenLoading loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.til_email;
            TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
            if (tilEmail == null) {
                break missingId;
            }

            id = R.id.til_password;
            TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilPassword == null) {
                break missingId;
            }

            id = R.id.tv_forgot_password;
            TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvForgotPassword == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root element is not a RelativeLayout.
            return new FragmentLoginBinding((RelativeLayout) rootView, btnClose, btnHelp, btnLogin, btnRegistration, etEmail, etPassword, loading, tilEmail, tilPassword, tvForgotPassword);
        }
        // Turns the failed numeric id into its resource name, for example one ending in
        // id/til_password, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
