/*
 * Wraps a deposit-term card and its three child views. inflate builds the card from
 * item_deposit_condition and passes it to bind, which finds the children by id and returns the
 * binding. The public constructor can also be called directly, without any check.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

import landedor.com.R;

/**
 * One deposit term row of the create-deposit screen (item_deposit_condition): the card, its check
 * mark, the period/rate line and its description.
 */
public final class ItemDepositConditionBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView root;

    @NonNull
    public final MaterialCheckBox checkBox;

    @NonNull
    public final TextView rateText;

    @NonNull
    public final TextView descriptionText;

    public ItemDepositConditionBinding(@NonNull MaterialCardView root, @NonNull MaterialCheckBox checkBox,
            @NonNull TextView rateText, @NonNull TextView descriptionText) {
        this.root = root;
        this.checkBox = checkBox;
        this.rateText = rateText;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    @NonNull
    public static ItemDepositConditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added afterwards, so the card, not parent, reaches
        // bind. attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.item_deposit_condition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDepositConditionBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the exception names the first missing view.
        int id = R.id.cb_deposit_month_rate_condition;
        MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
        // Each lookup runs only when the previous one succeeded, so no more views are searched
        // after the first missing one.
        if (checkBox != null) {
            id = R.id.tv_deposit_month_rate_condition;
            TextView rateText = ViewBindings.findChildViewById(rootView, id);
            if (rateText != null) {
                id = R.id.tv_selected_month_rate_condition_description;
                TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
                if (descriptionText != null) {
                    // The root must be a MaterialCardView; any other root passed to bind throws
                    // ClassCastException here.
                    return new ItemDepositConditionBinding((MaterialCardView) rootView, checkBox, rateText, descriptionText);
                }
            }
        }
        // Reached only when a lookup returned null; the message names that id in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
