/*
 * Binds the purchase summary block: a content container, two AccountEditText amount fields, a rate
 * row with its text, and a details button. Callers get a binding from inflate, which always goes
 * through bind, or from bind directly on an existing view. bind checks the six ids in order and
 * builds the binding only when all are found, so every public field is non-null.
 */
package com.landedor.purchase_cryptocurrency_with_card.databinding;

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
import com.landedor.global.widgets.AccountEditText;
import landedor.com.R;

/**
 * Binding for layout/layout_purchase_block.xml: the crypto purchase summary block: the amount paid and the amount bought with their currencies, the rate, a details button.
 */
public final class LayoutPurchaseBlockBinding implements ViewBinding {
    /**
     * Top-level view of the block, returned by getRoot. It is taken from the view given to bind,
     * unlike blockContent, which is a child container found by id.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout blockContent;

    /**
     * A custom field type from the app's widgets package. The binding only holds it and sets
     * nothing on it.
     */
    @NonNull
    public final AccountEditText fromAmount;

    @NonNull
    public final AccountEditText toAmount;

    @NonNull
    public final LinearLayout rateRow;

    @NonNull
    public final TextView rateText;

    @NonNull
    public final MaterialButton detailsButton;

    private LayoutPurchaseBlockBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout blockContent, @NonNull AccountEditText fromAmount, @NonNull AccountEditText toAmount, @NonNull LinearLayout rateRow, @NonNull TextView rateText, @NonNull MaterialButton detailsButton) {
        this.rootView = rootView;
        this.blockContent = blockContent;
        this.fromAmount = fromAmount;
        this.toAmount = toAmount;
        this.rateRow = rateRow;
        this.rateText = rateText;
        this.detailsButton = detailsButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPurchaseBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPurchaseBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach step is done by hand after inflation, so attachToParent true needs a non-null
        // parent or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_purchase_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static LayoutPurchaseBlockBinding bind(@NonNull View rootView) {
        // Six lookups run in field order. For example, when from_amount is missing, blockContent
        // is found, id is then set to from_amount, the null check breaks out, and the message
        // names from_amount's resource.
        int id;
        missingId: {
            id = R.id.block_content;
            LinearLayout blockContent = ViewBindings.findChildViewById(rootView, id);
            if (blockContent == null) {
                break missingId;
            }

            id = R.id.from_amount;
            AccountEditText fromAmount = ViewBindings.findChildViewById(rootView, id);
            if (fromAmount == null) {
                break missingId;
            }

            id = R.id.to_amount;
            AccountEditText toAmount = ViewBindings.findChildViewById(rootView, id);
            if (toAmount == null) {
                break missingId;
            }

            id = R.id.rate_row;
            LinearLayout rateRow = ViewBindings.findChildViewById(rootView, id);
            if (rateRow == null) {
                break missingId;
            }

            id = R.id.rate_text;
            TextView rateText = ViewBindings.findChildViewById(rootView, id);
            if (rateText == null) {
                break missingId;
            }

            id = R.id.details_button;
            MaterialButton detailsButton = ViewBindings.findChildViewById(rootView, id);
            if (detailsButton == null) {
                break missingId;
            }

            // Reached only if none of the six lookups broke out. The root is cast to LinearLayout,
            // so a different top-level view type throws ClassCastException.
            return new LayoutPurchaseBlockBinding((LinearLayout) rootView, blockContent, fromAmount, toAmount, rateRow, rateText, detailsButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
