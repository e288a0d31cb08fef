/*
 * Turns the inflated fragment_replenishment tree into one object with a typed field for each of
 * its nine looked-up views, so callers read them without repeated lookups. Both inflate overloads
 * lead to bind. bind checks the views one at a time in a fixed order and constructs the binding
 * only when all nine exist. The first missing view ends the search, and the thrown
 * NullPointerException names its resource id. The root is cast to FrameLayout, so a layout with
 * another root type fails with a ClassCastException instead.
 */
package com.landedor.replenishment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.landedor.global.widgets.AccountToolbar;
import com.landedor.global.widgets.ErrorState;
import com.landedor.global.widgets.FullScreenLoading;
import com.landedor.global.widgets.MessageView;
import com.landedor.global.widgets.SmallErrorState;
import com.landedor.global.widgets.VerificationView;
import landedor.com.R;

/**
 * Binding of R.layout.fragment_replenishment: the root and the views the top-up screen looks up by id.
 */
public final class FragmentReplenishmentBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final AccountToolbar toolbar;
    @NonNull
    public final TabLayout tlAccounts;
    @NonNull
    public final ViewPager2 vpAccounts;
    @NonNull
    public final FrameLayout flReplenishmentInfo;
    @NonNull
    public final VerificationView viewVerification;
    @NonNull
    public final MessageView messageReplenishmentUnavailable;
    @NonNull
    public final SmallErrorState errorAddress;
    @NonNull
    public final FullScreenLoading fullScreenLoading;
    @NonNull
    public final ErrorState stateError;
    private FragmentReplenishmentBinding(@NonNull FrameLayout rootView, @NonNull AccountToolbar toolbar, @NonNull TabLayout tlAccounts, @NonNull ViewPager2 vpAccounts, @NonNull FrameLayout flReplenishmentInfo, @NonNull VerificationView viewVerification, @NonNull MessageView messageReplenishmentUnavailable, @NonNull SmallErrorState errorAddress, @NonNull FullScreenLoading fullScreenLoading, @NonNull ErrorState stateError) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tlAccounts = tlAccounts;
        this.vpAccounts = vpAccounts;
        this.flReplenishmentInfo = flReplenishmentInfo;
        this.viewVerification = viewVerification;
        this.messageReplenishmentUnavailable = messageReplenishmentUnavailable;
        this.errorAddress = errorAddress;
        this.fullScreenLoading = fullScreenLoading;
        this.stateError = stateError;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReplenishmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root's layout attributes have no container to resolve against, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReplenishmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root itself, which is the view
        // bind expects; the parent, when given, only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_replenishment, parent, false);
        // Passing true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReplenishmentBinding bind(@NonNull View rootView) {
        int id;
        // Each failed check breaks out of this block with id still holding the id just tried. If
        // tl_accounts is absent, for example, the exception names R.id.tl_accounts, and the seven
        // views after it are never searched.
        missingId: {
            id = R.id.toolbar;
            AccountToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tl_accounts;
            TabLayout tlAccounts = ViewBindings.findChildViewById(rootView, id);
            if (tlAccounts == null) {
                break missingId;
            }

            id = R.id.vp_accounts;
            ViewPager2 vpAccounts = ViewBindings.findChildViewById(rootView, id);
            if (vpAccounts == null) {
                break missingId;
            }

            id = R.id.fl_replenishment_info;
            FrameLayout flReplenishmentInfo = ViewBindings.findChildViewById(rootView, id);
            if (flReplenishmentInfo == null) {
                break missingId;
            }

            id = R.id.view_verification;
            VerificationView viewVerification = ViewBindings.findChildViewById(rootView, id);
            if (viewVerification == null) {
                break missingId;
            }

            id = R.id.message_replenishment_unavailable;
            MessageView messageReplenishmentUnavailable = ViewBindings.findChildViewById(rootView, id);
            if (messageReplenishmentUnavailable == null) {
                break missingId;
            }

            id = R.id.error_address;
            SmallErrorState errorAddress = ViewBindings.findChildViewById(rootView, id);
            if (errorAddress == null) {
                break missingId;
            }

            id = R.id.full_screen_loading;
            FullScreenLoading fullScreenLoading = ViewBindings.findChildViewById(rootView, id);
            if (fullScreenLoading == null) {
                break missingId;
            }

            id = R.id.state_error;
            ErrorState stateError = ViewBindings.findChildViewById(rootView, id);
            if (stateError == null) {
                break missingId;
            }

            // Reached only when all nine lookups found a view; the cast assumes the layout's root
            // is a FrameLayout.
            return new FragmentReplenishmentBinding((FrameLayout) rootView, toolbar, tlAccounts, vpAccounts, flReplenishmentInfo, viewVerification, messageReplenishmentUnavailable, errorAddress, fullScreenLoading, stateError);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the view rather than showing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
