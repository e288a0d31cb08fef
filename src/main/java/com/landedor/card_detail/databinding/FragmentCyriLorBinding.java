/*
 * Binds the views of R.layout.fragment_card_notifications: a toolbar, a switch, a text input, a
 * save button, a progress bar and an error state. inflate builds the tree and delegates to bind.
 * bind resolves each id in turn and either returns a fully populated, immutable instance or throws
 * before any instance exists. The class name does not match the layout name, so edits to that
 * layout change what bind requires here.
 */
package com.landedor.card_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.landedor.global.widgets.ErrorState;
import landedor.com.R;

/**
 * Binding for fragment_card_notifications.xml: toolbar, smNotifications, tilNumber, btnSave, viewLoading, stateError.
 */
public final class FragmentCyriLorBinding implements ViewBinding {
    /**
     * Private; callers reach the root only through getRoot, typed as LinearLayout to match the
     * cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final SwitchMaterial smNotifications;

    /**
     * This is the input container; bind looks up no separate edit field, so callers reach the text
     * through tilNumber.
     */
    @NonNull
    public final TextInputLayout tilNumber;

    @NonNull
    public final MaterialButton btnSave;

    @NonNull
    public final ProgressBar viewLoading;

    @NonNull
    public final ErrorState stateError;

    private FragmentCyriLorBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull SwitchMaterial smNotifications, @NonNull TextInputLayout tilNumber, @NonNull MaterialButton btnSave, @NonNull ProgressBar viewLoading, @NonNull ErrorState stateError) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.smNotifications = smNotifications;
        this.tilNumber = tilNumber;
        this.btnSave = btnSave;
        this.viewLoading = viewLoading;
        this.stateError = stateError;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCyriLorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCyriLorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached; attaching happens below so that bind runs on
        // the same root in both cases.
        View root = inflater.inflate(R.layout.fragment_card_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in field order; the first one missing throws NullPointerException naming
     * its id.
     */
    @NonNull
    public static FragmentCyriLorBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup leaves this block early, skipping the return, so the code after the
        // block runs only when a view is missing.
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.sm_notifications;
            // A view with this id but another class is not treated as missing: the implicit cast
            // on assignment throws ClassCastException instead.
            SwitchMaterial smNotifications = ViewBindings.findChildViewById(rootView, id);
            if (smNotifications == null) {
                break missingId;
            }
            id = R.id.til_number;
            TextInputLayout tilNumber = ViewBindings.findChildViewById(rootView, id);
            if (tilNumber == null) {
                break missingId;
            }
            id = R.id.btn_save;
            MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }
            id = R.id.view_loading;
            ProgressBar viewLoading = ViewBindings.findChildViewById(rootView, id);
            if (viewLoading == null) {
                break missingId;
            }
            id = R.id.state_error;
            ErrorState stateError = ViewBindings.findChildViewById(rootView, id);
            if (stateError == null) {
                break missingId;
            }
            // All six lookups succeeded; the root cast assumes the layout's top element is a
            // LinearLayout.
            return new FragmentCyriLorBinding((LinearLayout) rootView, toolbar, smNotifications, tilNumber, btnSave, viewLoading, stateError);
        }
        // Example: a layout with toolbar and sm_notifications but no til_number reports
        // til_number, even if later ids are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
