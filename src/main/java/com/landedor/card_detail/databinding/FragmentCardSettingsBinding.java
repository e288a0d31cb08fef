/*
 * Holds typed references to the card-settings screen's views so callers can skip their own id
 * lookups. Both inflate overloads build the tree from R.layout.fragment_card_settings and pass its
 * root to bind. bind finds every required view and hands them to the private constructor; it can
 * also be called on a tree inflated elsewhere. Every field is final and set once, so a binding
 * always reflects the tree it was built from.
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
import com.landedor.global.widgets.ErrorState;
import landedor.com.R;

/**
 * Binding for fragment_card_settings.xml: toolbar, groupActiveActions, btnChangePinCode, btnBlockCard, btnNotifications, groupBlockedActions, btnUnblockCard, viewLoading, stateError.
 */
public final class FragmentCardSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final LinearLayout groupActiveActions;

    @NonNull
    public final MaterialButton btnChangePinCode;

    @NonNull
    public final MaterialButton btnBlockCard;

    @NonNull
    public final MaterialButton btnNotifications;

    /**
     * bind requires this group and groupActiveActions to exist together; nothing here decides
     * which one is shown.
     */
    @NonNull
    public final LinearLayout groupBlockedActions;

    @NonNull
    public final MaterialButton btnUnblockCard;

    @NonNull
    public final ProgressBar viewLoading;

    @NonNull
    public final ErrorState stateError;

    /**
     * Instances come only from bind, which has already found every argument; the constructor
     * itself just stores them.
     */
    private FragmentCardSettingsBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull LinearLayout groupActiveActions, @NonNull MaterialButton btnChangePinCode, @NonNull MaterialButton btnBlockCard, @NonNull MaterialButton btnNotifications, @NonNull LinearLayout groupBlockedActions, @NonNull MaterialButton btnUnblockCard, @NonNull ProgressBar viewLoading, @NonNull ErrorState stateError) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.groupActiveActions = groupActiveActions;
        this.btnChangePinCode = btnChangePinCode;
        this.btnBlockCard = btnBlockCard;
        this.btnNotifications = btnNotifications;
        this.groupBlockedActions = groupBlockedActions;
        this.btnUnblockCard = btnUnblockCard;
        this.viewLoading = viewLoading;
        this.stateError = stateError;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the root gets no LayoutParams from a container, so the layout_
     * attributes on the XML root are not applied.
     */
    @NonNull
    public static FragmentCardSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent with attach false so the root still gets LayoutParams generated by
     * parent, then adds it only on request; attachToParent true with a null parent fails at
     * addView.
     */
    @NonNull
    public static FragmentCardSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_card_settings, parent, false);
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
    public static FragmentCardSettingsBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup in progress, so after a break it names the view that
        // was not found.
        int id;
        missingId: {
            // findChildViewById searches inside rootView's children, not rootView itself; a root
            // that is not a ViewGroup makes this first lookup fail.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.group_active_actions;
            LinearLayout groupActiveActions = ViewBindings.findChildViewById(rootView, id);
            if (groupActiveActions == null) {
                break missingId;
            }
            id = R.id.btn_change_pin_code;
            MaterialButton btnChangePinCode = ViewBindings.findChildViewById(rootView, id);
            if (btnChangePinCode == null) {
                break missingId;
            }
            id = R.id.btn_block_card;
            MaterialButton btnBlockCard = ViewBindings.findChildViewById(rootView, id);
            if (btnBlockCard == null) {
                break missingId;
            }
            id = R.id.btn_notifications;
            MaterialButton btnNotifications = ViewBindings.findChildViewById(rootView, id);
            if (btnNotifications == null) {
                break missingId;
            }
            id = R.id.group_blocked_actions;
            LinearLayout groupBlockedActions = ViewBindings.findChildViewById(rootView, id);
            if (groupBlockedActions == null) {
                break missingId;
            }
            id = R.id.btn_unblock_card;
            MaterialButton btnUnblockCard = ViewBindings.findChildViewById(rootView, id);
            if (btnUnblockCard == null) {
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
            // Reached only after all nine lookups succeed; a root of any other class makes this
            // cast throw ClassCastException.
            return new FragmentCardSettingsBinding((LinearLayout) rootView, toolbar, groupActiveActions, btnChangePinCode, btnBlockCard, btnNotifications, groupBlockedActions, btnUnblockCard, viewLoading, stateError);
        }
        // Example: a tree with a toolbar but no group_active_actions breaks with id set to
        // R.id.group_active_actions, and the message ends in its package:id/group_active_actions
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
