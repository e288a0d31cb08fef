/*
 * Groups the profile layout's root and fifteen views as public typed fields, so callers reach them
 * without lookups. The constructor only stores each argument; it performs no lookup and no null
 * check. Whoever builds the binding must supply every view in the parameter order. getRoot returns
 * the LinearLayout that was passed first, widened to View.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.landedor.global.widgets.Avatar;
import com.landedor.global.widgets.FullScreenLoading;
import com.landedor.global.widgets.SettingButton;

/**
 * The profile page's views (layout/fragment_profile.xml); ProfileFragment's binder looks them up
 * and passes them in layout order. getRoot returns the LinearLayout.
 */
public final class ProfileBinding implements ViewBinding {
    /**
     * Public, unlike a private root, so callers that need the LinearLayout type can read it here;
     * getRoot only gives a View.
     */
    public final LinearLayout rootView;
    public final Avatar avatar;
    public final AppCompatImageButton btnBack;
    public final SettingButton btnHelpAndSupport;
    public final SettingButton btnImprovements;
    public final SettingButton btnLastActivity;
    public final SettingButton btnReferralProgram;
    public final SettingButton btnSettings;
    public final SettingButton btnVerification;
    public final MaterialCardView cvUserInfo;
    public final AppCompatImageView ivVerified;
    public final TextView tvAppVersion;
    public final TextView tvEmail;
    public final AppCompatTextView tvExit;
    public final TextView tvName;
    public final FullScreenLoading viewLoading;

    /**
     * Six arguments share the SettingButton type and three share TextView, so swapping two of them
     * still compiles but binds each button or text to the wrong field. The order must match the
     * parameter list exactly, and nothing checks for null.
     */
    public ProfileBinding(LinearLayout rootView, Avatar avatar, AppCompatImageButton btnBack, SettingButton btnHelpAndSupport, SettingButton btnImprovements, SettingButton btnLastActivity, SettingButton btnReferralProgram, SettingButton btnSettings, SettingButton btnVerification, MaterialCardView cvUserInfo, AppCompatImageView ivVerified, TextView tvAppVersion, TextView tvEmail, AppCompatTextView tvExit, TextView tvName, FullScreenLoading viewLoading) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.btnBack = btnBack;
        this.btnHelpAndSupport = btnHelpAndSupport;
        this.btnImprovements = btnImprovements;
        this.btnLastActivity = btnLastActivity;
        this.btnReferralProgram = btnReferralProgram;
        this.btnSettings = btnSettings;
        this.btnVerification = btnVerification;
        this.cvUserInfo = cvUserInfo;
        this.ivVerified = ivVerified;
        this.tvAppVersion = tvAppVersion;
        this.tvEmail = tvEmail;
        this.tvExit = tvExit;
        this.tvName = tvName;
        this.viewLoading = viewLoading;
    }

    /**
     * Returns the same object as rootView, widened to View.
     */
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
