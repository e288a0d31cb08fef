/*
 * Gives typed access to the toolbar, three SettingButton entries and a delete-account
 * MaterialButton of the fragment_settings layout. bind looks up the five ids in order under the
 * given root. It either returns a fully populated binding or throws, naming the first id it could
 * not find. Both inflate overloads delegate to bind after inflating the layout. Nothing here
 * reacts to clicks; callers wire listeners onto the public fields.
 */
package com.landedor.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.landedor.global.widgets.SettingButton;
import landedor.com.R;

/**
 * Binding for layout/fragment_settings.xml: holds the views the screen looks up by id.
 */
public final class FragmentSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * SettingButton is a project widget; the three fields of this type come from three separate
     * ids and differ only in which id fills them.
     */
    @NonNull
    public final SettingButton btnNotifications;

    @NonNull
    public final SettingButton btnLanguage;

    @NonNull
    public final SettingButton btnSecurity;

    /**
     * R.id.btn_delete_account is also used by BottomFragmentCyviNixBinding, where it is read as a
     * Button. Each binding searches only below its own root, so the shared id does not mix the two
     * layouts up.
     */
    @NonNull
    public final MaterialButton btnDeleteAccount;

    /**
     * Three parameters in a row share the type SettingButton. Reordering them in bind's call would
     * compile but bind the wrong buttons.
     */
    private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull SettingButton btnNotifications, @NonNull SettingButton btnLanguage, @NonNull SettingButton btnSecurity, @NonNull MaterialButton btnDeleteAccount) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.btnNotifications = btnNotifications;
        this.btnLanguage = btnLanguage;
        this.btnSecurity = btnSecurity;
        this.btnDeleteAccount = btnDeleteAccount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false so the inflater returns the layout root for bind. The attach, if
        // requested, is the addView below.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // The last id tried; on a break it identifies the missing view.
        int id;
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.btn_notifications;
            SettingButton btnNotifications = ViewBindings.findChildViewById(rootView, id);
            if (btnNotifications == null) {
                break missingId;
            }

            id = R.id.btn_language;
            SettingButton btnLanguage = ViewBindings.findChildViewById(rootView, id);
            if (btnLanguage == null) {
                break missingId;
            }

            id = R.id.btn_security;
            SettingButton btnSecurity = ViewBindings.findChildViewById(rootView, id);
            if (btnSecurity == null) {
                break missingId;
            }

            // Example: if the three SettingButtons are found but btn_delete_account is missing,
            // the break leaves id at R.id.btn_delete_account, and that name goes into the
            // exception.
            id = R.id.btn_delete_account;
            MaterialButton btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (btnDeleteAccount == null) {
                break missingId;
            }

            // All five lookups succeeded; the root must be a LinearLayout or the cast throws
            // ClassCastException.
            return new FragmentSettingsBinding((LinearLayout) rootView, toolbar, btnNotifications, btnLanguage, btnSecurity, btnDeleteAccount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
