/*
 * Holds the two-step authorization settings layout's views as typed fields, so callers use them
 * without looking each one up. Both inflate overloads build the view tree from the layout and pass
 * its root to bind. bind finds the twelve required children by id in a fixed order and returns a
 * binding only when every one is present; otherwise it throws and names the first id it could not
 * find. getRoot returns the FrameLayout that bind was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.landedor.global.widgets.BannerView;
import com.landedor.global.widgets.ErrorState;
import com.landedor.global.widgets.FullScreenLoading;
import landedor.com.R;

/**
 * Binding of R.layout.fragment_two_step_auth_settings: the root and the views the screen looks up by id.
 */
public final class FragmentTwoStepAuthSettingsBinding implements ViewBinding {
    /**
     * Private, so the root is reached only through getRoot, which returns it as a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final BannerView bannerTwoFactorHelp;

    @NonNull
    public final MaterialButton btnCopy;

    @NonNull
    public final MaterialButton btnSave;

    @NonNull
    public final TextInputEditText etCode;

    @NonNull
    public final FrameLayout flTwoStepAuth;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final LinearLayout llActivateContainer;

    @NonNull
    public final ErrorState stateError;

    @NonNull
    public final SwitchMaterial switchAuth;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView tvKey;

    @NonNull
    public final FullScreenLoading viewLoading;

    public FragmentTwoStepAuthSettingsBinding(@NonNull FrameLayout rootView, @NonNull BannerView bannerTwoFactorHelp, @NonNull MaterialButton btnCopy, @NonNull MaterialButton btnSave, @NonNull TextInputEditText etCode, @NonNull FrameLayout flTwoStepAuth, @NonNull ImageView ivQrCode, @NonNull LinearLayout llActivateContainer, @NonNull ErrorState stateError, @NonNull SwitchMaterial switchAuth, @NonNull MaterialToolbar toolbar, @NonNull TextView tvKey, @NonNull FullScreenLoading viewLoading) {
        this.rootView = rootView;
        this.bannerTwoFactorHelp = bannerTwoFactorHelp;
        this.btnCopy = btnCopy;
        this.btnSave = btnSave;
        this.etCode = etCode;
        this.flTwoStepAuth = flTwoStepAuth;
        this.ivQrCode = ivQrCode;
        this.llActivateContainer = llActivateContainer;
        this.stateError = stateError;
        this.switchAuth = switchAuth;
        this.toolbar = toolbar;
        this.tvKey = tvKey;
        this.viewLoading = viewLoading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no LayoutParams from a parent.
     */
    @NonNull
    public static FragmentTwoStepAuthSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTwoStepAuthSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the parent only supplies layout params here.
        // Inflating with true would return the parent instead of the layout's own root, and bind
        // would then run on the wrong view.
        View root = inflater.inflate(R.layout.fragment_two_step_auth_settings, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first id the layout lacks.
     */
    @NonNull
    public static FragmentTwoStepAuthSettingsBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // lookup that failed; the error message below is built from it.
        int id;
        // Every failed lookup breaks out of this block, and only reaching its end returns a
        // binding. The lookup order decides which id gets reported: if both btn_copy and tv_key
        // are absent, the error names btn_copy.
        missingId: {
            id = R.id.banner_two_factor_help;
            // findChildViewById searches the descendants of rootView for a view with this id and
            // returns null when there is none.
            BannerView bannerTwoFactorHelp = ViewBindings.findChildViewById(rootView, id);
            if (bannerTwoFactorHelp == null) {
                break missingId;
            }

            id = R.id.btn_copy;
            MaterialButton btnCopy = ViewBindings.findChildViewById(rootView, id);
            if (btnCopy == null) {
                break missingId;
            }

            id = R.id.btn_save;
            MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.et_code;
            TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.fl_two_step_auth;
            FrameLayout flTwoStepAuth = ViewBindings.findChildViewById(rootView, id);
            if (flTwoStepAuth == null) {
                break missingId;
            }

            id = R.id.iv_qr_code;
            ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrCode == null) {
                break missingId;
            }

            id = R.id.ll_activate_container;
            LinearLayout llActivateContainer = ViewBindings.findChildViewById(rootView, id);
            if (llActivateContainer == null) {
                break missingId;
            }

            id = R.id.state_error;
            ErrorState stateError = ViewBindings.findChildViewById(rootView, id);
            if (stateError == null) {
                break missingId;
            }

            id = R.id.switch_auth;
            SwitchMaterial switchAuth = ViewBindings.findChildViewById(rootView, id);
            if (switchAuth == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_key;
            TextView tvKey = ViewBindings.findChildViewById(rootView, id);
            if (tvKey == null) {
                break missingId;
            }

            id = R.id.view_loading;
            FullScreenLoading viewLoading = ViewBindings.findChildViewById(rootView, id);
            if (viewLoading == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a FrameLayout; any other root throws a
            // ClassCastException here, after all the lookups have succeeded.
            return new FragmentTwoStepAuthSettingsBinding((FrameLayout) rootView, bannerTwoFactorHelp, btnCopy, btnSave, etCode, flTwoStepAuth, ivQrCode, llActivateContainer, stateError, switchAuth, toolbar, tvKey, viewLoading);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message names the view that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException reports a view the layout is required to contain but lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
