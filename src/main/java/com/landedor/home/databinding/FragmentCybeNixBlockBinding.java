/*
 * Binds the fast action layout to the three tile views it contains, either from a fresh inflation
 * or from an existing root. inflate creates the view tree and passes it to bind. bind looks up
 * each tile below the root, then casts the root to LinearLayout and builds the binding, which
 * getRoot later returns.
 */
package com.landedor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landedor.global.widgets.LandedorFastActionItem;

import landedor.com.R;

/**
 * Binding of fragment_fast_actions_block: the three fast action tiles in one row.
 */
public final class FragmentCybeNixBlockBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LandedorFastActionItem landedorActionExchange;
    @NonNull
    public final LandedorFastActionItem landedorActionWithdraw;
    @NonNull
    public final LandedorFastActionItem landedorActionReplenish;

    /**
     * Public, so a caller that already holds the four views can build the binding without any
     * lookup.
     */
    public FragmentCybeNixBlockBinding(@NonNull LinearLayout root, @NonNull LandedorFastActionItem landedorActionExchange,
                                       @NonNull LandedorFastActionItem landedorActionWithdraw, @NonNull LandedorFastActionItem landedorActionReplenish) {
        this.root = root;
        this.landedorActionExchange = landedorActionExchange;
        this.landedorActionWithdraw = landedorActionWithdraw;
        this.landedorActionReplenish = landedorActionReplenish;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added to it
     * directly.
     */
    @NonNull
    public static FragmentCybeNixBlockBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the root take layout params from parent
        // without being attached; the addView below does the attaching.
        View root = inflater.inflate(R.layout.fragment_fast_actions_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the exchange, withdraw and replenish tiles in that order; the first one missing
     * throws NullPointerException naming its id.
     */
    @NonNull
    public static FragmentCybeNixBlockBinding bind(@NonNull View rootView) {
        // Set before every lookup so that, when a break leaves the block, id still holds the one
        // that failed. For example, with withdraw absent, id equals R.id.landedor_action_withdraw
        // when control reaches the throw.
        int id;
        missingId: {
            id = R.id.landedor_action_exchange;
            LandedorFastActionItem exchange = ViewBindings.findChildViewById(rootView, id);
            if (exchange == null) {
                break missingId;
            }
            id = R.id.landedor_action_withdraw;
            LandedorFastActionItem withdraw = ViewBindings.findChildViewById(rootView, id);
            if (withdraw == null) {
                break missingId;
            }
            id = R.id.landedor_action_replenish;
            LandedorFastActionItem replenish = ViewBindings.findChildViewById(rootView, id);
            if (replenish == null) {
                break missingId;
            }
            // A root that is not a LinearLayout fails here with ClassCastException.
            return new FragmentCybeNixBlockBinding((LinearLayout) rootView, exchange, withdraw, replenish);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
