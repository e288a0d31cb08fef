/*
 * Groups the views of an amount card as typed fields. These are a ConstraintLayout root, one
 * ShapeableImageView and five AppCompatTextView views. Only the constructor sets them, and getRoot
 * returns the root for the ViewBinding interface.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class AmountCardBinding implements androidx.viewbinding.ViewBinding {
    public final AppCompatTextView amountText;
    public final AppCompatTextView dateText;
    public final AppCompatTextView decimalText;
    public final ShapeableImageView icon;
    public final ConstraintLayout root;
    public final AppCompatTextView statusText;
    public final AppCompatTextView valueText;

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * The arguments come in a different order from the fields. Five of them share one type, so a
     * swap still compiles and binds the wrong text.
     */
    public AmountCardBinding(ConstraintLayout root, ShapeableImageView icon, AppCompatTextView amountText, AppCompatTextView decimalText, AppCompatTextView valueText, AppCompatTextView statusText, AppCompatTextView dateText) {
        this.root = root;
        this.icon = icon;
        this.amountText = amountText;
        this.decimalText = decimalText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.dateText = dateText;
    }
}
