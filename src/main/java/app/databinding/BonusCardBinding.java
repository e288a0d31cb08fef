/*
 * Binds a bonus card layout from an existing view tree. bind looks up each required view by ID
 * under the given root, in a fixed order. If all are found, it passes the root, cast to
 * ConstraintLayout, and five of the views to the constructor. The barrier and the card view are
 * checked for presence only and are not kept. The first missing view ends the lookup with a
 * NullPointerException that names it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;
import landedor.com.R;

public final class BonusCardBinding implements androidx.viewbinding.ViewBinding {
    public final TextView bonusValueText;
    public final TextView decimalText;
    public final TextView depositDeadlineText;
    public final ShapeableImageView depositCurrencyIcon;
    public final TextView intText;
    public final ConstraintLayout root;

    @Override
    public final View getRoot() {
        return this.root;
    }

    public BonusCardBinding(ConstraintLayout root, ShapeableImageView depositCurrencyIcon, TextView decimalText, TextView intText, TextView bonusValueText, TextView depositDeadlineText) {
        this.root = root;
        this.depositCurrencyIcon = depositCurrencyIcon;
        this.decimalText = decimalText;
        this.intText = intText;
        this.bonusValueText = bonusValueText;
        this.depositDeadlineText = depositDeadlineText;
    }

    public static BonusCardBinding bind(View rootView) {
        // i always holds the ID of the lookup in progress, so after any failed check it still
        // names the missing view.
        int i = R.id.barrier_bonus;
        Barrier bonusBarrier = ViewBindings.findChildViewById(rootView, i);
        if (bonusBarrier != null) {
            i = R.id.cv_bonus;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, i);
            if (cardView != null) {
                i = R.id.iv_deposit_currency;
                ShapeableImageView depositCurrencyIcon = ViewBindings.findChildViewById(rootView, i);
                if (depositCurrencyIcon != null) {
                    i = R.id.tv_amount_decimal_currency;
                    TextView decimalText = ViewBindings.findChildViewById(rootView, i);
                    if (decimalText != null) {
                        i = R.id.tv_amount_int;
                        TextView intText = ViewBindings.findChildViewById(rootView, i);
                        if (intText != null) {
                            i = R.id.tv_bonus_value;
                            TextView bonusValueText = ViewBindings.findChildViewById(rootView, i);
                            if (bonusValueText != null) {
                                i = R.id.tv_deposit_deadline;
                                TextView depositDeadlineText = ViewBindings.findChildViewById(rootView, i);
                                if (depositDeadlineText != null) {
                                    // Reached only when all seven lookups succeed. A root that is
                                    // not a ConstraintLayout throws ClassCastException here.
                                    return new BonusCardBinding((ConstraintLayout) rootView, depositCurrencyIcon, decimalText, intText, bonusValueText, depositDeadlineText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if tv_amount_int is absent, i is still R.id.tv_amount_int and the message
        // ends with that ID's full resource name. When several views are missing, only the first
        // in lookup order is named.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
