/*
 * Holds the security settings layout's root and five views as public fields. The constructor
 * stores what it is given with no checks, and getRoot returns the root as a plain View.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.landedor.global.widgets.SettingButton;

/**
 * The security settings' views (layout/fragment_security_settings.xml); SecuritySettingsBinder
 * looks them up. getRoot returns the LinearLayout.
 */
public final class SecuritySettingsLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final SettingButton btnChangePassword;
    public final SettingButton btnPasswordOnLaunch;
    public final SettingButton btnTwoStepAuth;
    public final SwitchCompat scBiometric;
    public final MaterialToolbar toolbar;

    /**
     * Three arguments share the SettingButton type, so a swapped order compiles but binds the
     * wrong button to each field; no argument is checked for null.
     */
    public SecuritySettingsLayoutBinding(LinearLayout rootView, SettingButton btnChangePassword, SettingButton btnPasswordOnLaunch, SettingButton btnTwoStepAuth, SwitchCompat scBiometric, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.btnChangePassword = btnChangePassword;
        this.btnPasswordOnLaunch = btnPasswordOnLaunch;
        this.btnTwoStepAuth = btnTwoStepAuth;
        this.scBiometric = scBiometric;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
