/*
 * Holds typed references to the four views of R.layout.layout_selected_account under its
 * LinearLayout root. Both inflate overloads end in bind, and callers can also pass an already
 * inflated root straight to bind. bind looks up each child by id and either returns a binding with
 * all four views set or throws, so a returned binding never holds a null view.
 */
package com.landedor.detail_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import landedor.com.R;

/**
 * The statement's selected account: currency icon, balance whole part, decimals with currency, and the account name.
 */
public final class LayoutSelectedAccountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView currencyIcon;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView currencyDecimalText;

    @NonNull
    public final TextView nameText;

    private LayoutSelectedAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView currencyIcon, @NonNull TextView countText, @NonNull TextView currencyDecimalText, @NonNull TextView nameText) {
        this.rootView = rootView;
        this.currencyIcon = currencyIcon;
        this.countText = countText;
        this.currencyDecimalText = currencyDecimalText;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSelectedAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSelectedAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done by hand below, so passing attachToParent true with a null parent fails
        // at parent.addView.
        View root = inflater.inflate(R.layout.layout_selected_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSelectedAccountBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a lookup returns null and the block is left, id
        // still holds that first missing view's id, which the exception then names. Views are
        // checked in field order, and later ones are not searched.
        int id;
        missingId: {
            id = R.id.currency_icon;
            ImageView currencyIcon = ViewBindings.findChildViewById(rootView, id);
            if (currencyIcon == null) {
                break missingId;
            }

            id = R.id.count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.currency_decimal_text;
            TextView currencyDecimalText = ViewBindings.findChildViewById(rootView, id);
            if (currencyDecimalText == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // The cast requires the given root to be a LinearLayout. A view of another type gives
            // a ClassCastException instead of the missing-view error.
            return new LayoutSelectedAccountBinding((LinearLayout) rootView, currencyIcon, countText, currencyDecimalText, nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
