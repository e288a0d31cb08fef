/*
 * Turns an inflated card-limits layout into typed view fields. Both inflate overloads end in bind.
 * bind either finds the toolbar, the list, the progress bar and the error state, or throws before
 * building the object, so an instance is never partly bound.
 */
package com.landedor.card_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.landedor.global.widgets.ErrorState;
import landedor.com.R;

/**
 * Binding for fragment_card_limits_settings.xml: toolbar, rvCardLimits, viewLoading, stateError.
 */
public final class FragmentCardLimitsSettingsBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout only after the four lookups pass, so a different root
     * type throws ClassCastException at that point.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final RecyclerView rvCardLimits;
    @NonNull
    public final ProgressBar viewLoading;
    @NonNull
    public final ErrorState stateError;

    /**
     * Private: only bind creates instances, and only after checking each view for null.
     */
    private FragmentCardLimitsSettingsBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull RecyclerView rvCardLimits, @NonNull ProgressBar viewLoading, @NonNull ErrorState stateError) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.rvCardLimits = rvCardLimits;
        this.viewLoading = viewLoading;
        this.stateError = stateError;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCardLimitsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCardLimitsSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's LayoutParams; it is attached by hand below, and a null
        // parent with attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_card_limits_settings, parent, false);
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
    public static FragmentCardLimitsSettingsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookups run in field order and stop at the first view not found. With
            // rv_card_limits missing, view_loading and state_error are never looked up.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.rv_card_limits;
            RecyclerView rvCardLimits = ViewBindings.findChildViewById(rootView, id);
            if (rvCardLimits == null) {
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
            return new FragmentCardLimitsSettingsBinding((LinearLayout) rootView, toolbar, rvCardLimits, viewLoading, stateError);
        }
        // The id variable still holds the failed lookup, so the message carries its full
        // package:id/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
