/*
 * Holds a LinearLayout root with an ImageView and three TextViews. The constructor stores them
 * unchecked, and getRoot returns the root with its LinearLayout type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for item_card_transaction.xml: the icon, the signed amount, the merchant and the time of
 * one card transaction. Built by app.ui.adapters.CardTransactionItemInflater.
 */
public final class CardTransactionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView merchantText;

    @NonNull
    public final TextView timeText;

    /**
     * The amount, merchant and time views are all TextView, so only the parameter order keeps each
     * value in its own view; a swap compiles. Nothing checks for null despite the annotations.
     */
    public CardTransactionBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView, @NonNull TextView amountText, @NonNull TextView merchantText, @NonNull TextView timeText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.amountText = amountText;
        this.merchantText = merchantText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
