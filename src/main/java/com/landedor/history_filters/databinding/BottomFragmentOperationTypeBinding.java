/*
 * Holds typed references to the five TextViews of R.layout.bottom_fragment_operation_type under a
 * LinearLayout root. Both inflate overloads end in bind, which looks the five up by id in field
 * order and returns a binding only if all are found, otherwise throwing for the first missing one.
 * The binding sets no listeners or text and leaves those to the caller.
 */
package com.landedor.history_filters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import landedor.com.R;

/**
 * The operation type filter sheet: one row per operation type.
 */
public final class BottomFragmentOperationTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every field is a TextView, so a row with the same id that is another view type fails with a
     * ClassCastException in bind.
     */
    @NonNull
    public final TextView tvReplenishment;

    @NonNull
    public final TextView tvExchange;

    @NonNull
    public final TextView tvWithdraw;

    @NonNull
    public final TextView tvReferral;

    @NonNull
    public final TextView tvOther;

    private BottomFragmentOperationTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvReplenishment, @NonNull TextView tvExchange, @NonNull TextView tvWithdraw, @NonNull TextView tvReferral, @NonNull TextView tvOther) {
        this.rootView = rootView;
        this.tvReplenishment = tvReplenishment;
        this.tvExchange = tvExchange;
        this.tvWithdraw = tvWithdraw;
        this.tvReferral = tvReferral;
        this.tvOther = tvOther;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomFragmentOperationTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomFragmentOperationTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done below, not by the inflater, and attachToParent true with a null parent
        // throws from addView.
        View root = inflater.inflate(R.layout.bottom_fragment_operation_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomFragmentOperationTypeBinding bind(@NonNull View rootView) {
        // id names the view being looked up and stays set on a null result. So if tv_withdraw is
        // missing, the message names it, and tv_referral and tv_other are never searched.
        int id;
        missingId: {
            id = R.id.tv_replenishment;
            TextView tvReplenishment = ViewBindings.findChildViewById(rootView, id);
            if (tvReplenishment == null) {
                break missingId;
            }

            id = R.id.tv_exchange;
            TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
            if (tvExchange == null) {
                break missingId;
            }

            id = R.id.tv_withdraw;
            TextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdraw == null) {
                break missingId;
            }

            id = R.id.tv_referral;
            TextView tvReferral = ViewBindings.findChildViewById(rootView, id);
            if (tvReferral == null) {
                break missingId;
            }

            id = R.id.tv_other;
            TextView tvOther = ViewBindings.findChildViewById(rootView, id);
            if (tvOther == null) {
                break missingId;
            }

            // All five views were found here, and the cast requires rootView to be a LinearLayout.
            return new BottomFragmentOperationTypeBinding((LinearLayout) rootView, tvReplenishment, tvExchange, tvWithdraw, tvReferral, tvOther);
        }
        // Only this failure path reads resources, to turn the id into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
