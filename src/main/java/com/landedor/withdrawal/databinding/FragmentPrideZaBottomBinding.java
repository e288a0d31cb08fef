/*
 * Turns the bottom-sheet layout into a typed holder of five views. inflate builds the view tree
 * and passes its root to bind, which finds each required child by id and then calls the private
 * constructor, so an instance exists only once all five were found. The root is kept separately
 * and returned by getRoot. No state is kept beyond the final fields, which the constructor sets
 * once.
 */
package com.landedor.withdrawal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landedor.global.widgets.ErrorState;
import com.landedor.global.widgets.FullScreenLoading;
import com.landedor.global.widgets.ReferralLink;
import landedor.com.R;

/**
 * Binding for layout/fragment_withdraw_without_commission_bottom.xml: holds the views the screen looks up by id.
 */
public final class FragmentPrideZaBottomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final ReferralLink referralLink;

    @NonNull
    public final Button btnFine;

    @NonNull
    public final ErrorState stateError;

    @NonNull
    public final FullScreenLoading viewLoading;

    /**
     * Private so that bind is the only way in; it stores what bind found without checking it
     * again.
     */
    private FragmentPrideZaBottomBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose, @NonNull ReferralLink referralLink, @NonNull Button btnFine, @NonNull ErrorState stateError, @NonNull FullScreenLoading viewLoading) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.referralLink = referralLink;
        this.btnFine = btnFine;
        this.stateError = stateError;
        this.viewLoading = viewLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPrideZaBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so LayoutInflater has no parent to build layout params from and
        // the root's layout_ attributes are not applied; the root is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPrideZaBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so LayoutInflater can build layout params for the root;
        // attaching is done by hand below. If attachToParent is true, parent must be non-null, or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_withdraw_without_commission_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static FragmentPrideZaBottomBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup break out with id still holding the id that
        // failed. For example, a missing btn_fine leaves id = R.id.btn_fine and skips the return.
        missingId: {
            id = R.id.btn_close;
            ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            id = R.id.referral_link;
            ReferralLink referralLink = ViewBindings.findChildViewById(rootView, id);
            if (referralLink == null) {
                break missingId;
            }
            id = R.id.btn_fine;
            Button btnFine = ViewBindings.findChildViewById(rootView, id);
            if (btnFine == null) {
                break missingId;
            }
            id = R.id.state_error;
            ErrorState stateError = ViewBindings.findChildViewById(rootView, id);
            if (stateError == null) {
                break missingId;
            }
            id = R.id.view_loading;
            FullScreenLoading viewLoading = ViewBindings.findChildViewById(rootView, id);
            if (viewLoading == null) {
                break missingId;
            }
            // The cast requires the inflated root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new FragmentPrideZaBottomBinding((LinearLayout) rootView, btnClose, referralLink, btnFine, stateError, viewLoading);
        }
        // getResourceName yields the package:type/entry form, so in the example above the message
        // ends in id/btn_fine.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
