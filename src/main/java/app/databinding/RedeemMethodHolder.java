/*
 * Holds the views of one withdrawal-method row: a MaterialCardView root, a ShapeableImageView icon
 * and two text views, passed in through the public constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * One withdrawal-method row (layout/item_withdrawal_method.xml). The card itself carries the
 * selected state, so selectionView and isEmpty are both the card.
 */
public final class RedeemMethodHolder implements ViewBinding {
    public final MaterialCardView rootView;
    public final MaterialCardView selectionView;
    public final MaterialCardView isEmpty;
    public final ShapeableImageView icon;
    public final TextView subtitle;
    public final TextView title;

    /**
     * rootView is stored in three fields. Any change made through one of them, such as a checked
     * state, is seen through the other two.
     */
    public RedeemMethodHolder(MaterialCardView rootView, ShapeableImageView icon, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.selectionView = rootView;
        this.isEmpty = rootView;
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
