/*
 * Inflates fragment_mail_verify and resolves its seven required child views into public fields,
 * failing fast when any of them is absent. Both inflate overloads end in bind. bind runs its
 * lookups inside a labeled block, where a null result breaks out to shared code that throws using
 * the id tried last. The constructor is public, so a caller may also assemble an instance from
 * views it found itself, without those checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.landedor.global.widgets.FullScreenLoading;
import landedor.com.R;

/**
 * Binding of R.layout.fragment_mail_verify: the root and the views the screen looks up by id.
 */
public final class FragmentMailVerifyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialButton btnHelp;

    @NonNull
    public final MaterialButton btnVerify;

    @NonNull
    public final TextInputEditText etCode;

    @NonNull
    public final TextView tvExit;

    @NonNull
    public final TextView tvMail;

    @NonNull
    public final TextView tvRetry;

    @NonNull
    public final FullScreenLoading viewLoading;

    /**
     * Stores the references without checking them. Unlike an instance from bind, nothing here ties
     * the views to one inflated layout.
     */
    public FragmentMailVerifyBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnHelp, @NonNull MaterialButton btnVerify, @NonNull TextInputEditText etCode, @NonNull TextView tvExit, @NonNull TextView tvMail, @NonNull TextView tvRetry, @NonNull FullScreenLoading viewLoading) {
        this.rootView = rootView;
        this.btnHelp = btnHelp;
        this.btnVerify = btnVerify;
        this.etCode = etCode;
        this.tvExit = tvExit;
        this.tvMail = tvMail;
        this.tvRetry = tvRetry;
        this.viewLoading = viewLoading;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMailVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root's layout_ attributes from the XML are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMailVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mail_verify, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent; with a null parent, addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first id the layout lacks.
     */
    @NonNull
    public static FragmentMailVerifyBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to the view it tried,
        // which skips the return below.
        missingId: {
            id = R.id.btn_help;
            MaterialButton btnHelp = ViewBindings.findChildViewById(rootView, id);
            if (btnHelp == null) {
                break missingId;
            }

            id = R.id.btn_verify;
            MaterialButton btnVerify = ViewBindings.findChildViewById(rootView, id);
            if (btnVerify == null) {
                break missingId;
            }

            id = R.id.et_code;
            // The cast to the declared type happens on assignment, so a view of another class
            // under et_code throws ClassCastException rather than breaking out.
            TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.tv_exit;
            TextView tvExit = ViewBindings.findChildViewById(rootView, id);
            if (tvExit == null) {
                break missingId;
            }

            id = R.id.tv_mail;
            TextView tvMail = ViewBindings.findChildViewById(rootView, id);
            if (tvMail == null) {
                break missingId;
            }

            id = R.id.tv_retry;
            TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
            if (tvRetry == null) {
                break missingId;
            }

            id = R.id.view_loading;
            FullScreenLoading viewLoading = ViewBindings.findChildViewById(rootView, id);
            if (viewLoading == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned a view. The root cast throws
            // ClassCastException if the layout root is not a RelativeLayout.
            return new FragmentMailVerifyBinding((RelativeLayout) rootView, btnHelp, btnVerify, etCode, tvExit, tvMail, tvRetry, viewLoading);
        }
        // Reached only through a break. For example, if tv_retry is absent, the five earlier
        // lookups succeed and id is R.id.tv_retry here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
