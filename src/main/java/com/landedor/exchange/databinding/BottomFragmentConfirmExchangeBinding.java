/*
 * Holds typed references to the ten views of R.layout.bottom_fragment_confirm_exchange, eight
 * TextViews and two MaterialButtons, under a LinearLayout root. Both inflate overloads lead to
 * bind, which resolves every view by id and either returns a fully populated binding or throws
 * naming the first id it could not find. The fields are public and final, so whoever holds the
 * binding reads the views directly and cannot swap them after bind.
 */
package com.landedor.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import landedor.com.R;

public final class BottomFragmentConfirmExchangeBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout so
     * callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvFromAmount;

    @NonNull
    public final TextView tvDecimalFromAmount;

    @NonNull
    public final TextView tvFromCurrency;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvReversedRate;

    @NonNull
    public final TextView tvToAmount;

    @NonNull
    public final TextView tvDecimalToAmount;

    @NonNull
    public final TextView tvToCurrency;

    /**
     * The two buttons are looked up last in bind, so a missing button is reported only after all
     * eight TextViews were found.
     */
    @NonNull
    public final MaterialButton btnAcceptExchange;

    @NonNull
    public final MaterialButton btnCancel;

    private BottomFragmentConfirmExchangeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFromAmount, @NonNull TextView tvDecimalFromAmount, @NonNull TextView tvFromCurrency, @NonNull TextView tvPrice, @NonNull TextView tvReversedRate, @NonNull TextView tvToAmount, @NonNull TextView tvDecimalToAmount, @NonNull TextView tvToCurrency, @NonNull MaterialButton btnAcceptExchange, @NonNull MaterialButton btnCancel) {
        this.rootView = rootView;
        this.tvFromAmount = tvFromAmount;
        this.tvDecimalFromAmount = tvDecimalFromAmount;
        this.tvFromCurrency = tvFromCurrency;
        this.tvPrice = tvPrice;
        this.tvReversedRate = tvReversedRate;
        this.tvToAmount = tvToAmount;
        this.tvDecimalToAmount = tvDecimalToAmount;
        this.tvToCurrency = tvToCurrency;
        this.btnAcceptExchange = btnAcceptExchange;
        this.btnCancel = btnCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomFragmentConfirmExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent and no attaching, so the root gets no
        // layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomFragmentConfirmExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never handed to the inflater. The root is added by hand below, which
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.bottom_fragment_confirm_exchange, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomFragmentConfirmExchangeBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, and a null result leaves the labeled block with id still
        // set to that view. A layout lacking both tv_price and tv_reversed_rate therefore reports
        // only tv_price, because its lookup comes first.
        int id;
        missingId: {
            id = R.id.tv_from_amount;
            TextView tvFromAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvFromAmount == null) {
                break missingId;
            }

            id = R.id.tv_decimal_from_amount;
            TextView tvDecimalFromAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvDecimalFromAmount == null) {
                break missingId;
            }

            id = R.id.tv_from_currency;
            TextView tvFromCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvFromCurrency == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_reversed_rate;
            TextView tvReversedRate = ViewBindings.findChildViewById(rootView, id);
            if (tvReversedRate == null) {
                break missingId;
            }

            id = R.id.tv_to_amount;
            TextView tvToAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvToAmount == null) {
                break missingId;
            }

            id = R.id.tv_decimal_to_amount;
            TextView tvDecimalToAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvDecimalToAmount == null) {
                break missingId;
            }

            id = R.id.tv_to_currency;
            TextView tvToCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvToCurrency == null) {
                break missingId;
            }

            id = R.id.btn_accept_exchange;
            MaterialButton btnAcceptExchange = ViewBindings.findChildViewById(rootView, id);
            if (btnAcceptExchange == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded, and the cast requires the given root
            // itself to be a LinearLayout.
            return new BottomFragmentConfirmExchangeBinding((LinearLayout) rootView, tvFromAmount, tvDecimalFromAmount, tvFromCurrency, tvPrice, tvReversedRate, tvToAmount, tvDecimalToAmount, tvToCurrency, btnAcceptExchange, btnCancel);
        }
        // getResourceName turns the numeric id into a name of the form package:id/entry for the
        // message, and it is called only on this failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
