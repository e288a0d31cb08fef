/*
 * Holds the views of one row under a ConstraintLayout root: a FrameLayout and a ShapeableImageView
 * for the collateral icon, a second ShapeableImageView, and six text views. Nothing is looked up
 * here. The public constructor stores views that were already found as final fields, and getRoot
 * returns the same root that was passed in.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;

import landedor.com.R;

/**
 * Binding of item_loan_payment: one repayment row (currency icons, amount parts, operation name and time). LoanPaymentBindingInflater builds it.
 */
public final class LoanPaymentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final FrameLayout flCollateralIcon;
    @NonNull
    public final ShapeableImageView ivCollateralIcon;
    @NonNull
    public final ShapeableImageView ivCurrencyIcon;
    @NonNull
    public final TextView tvAmountCurrency;
    @NonNull
    public final AppCompatTextView tvAmountDecimal;
    @NonNull
    public final AppCompatTextView tvAmountInt;
    @NonNull
    public final AppCompatTextView tvCollateralAmount;
    @NonNull
    public final AppCompatTextView tvName;
    @NonNull
    public final AppCompatTextView tvTime;

    /**
     * Arguments follow the field order. tvAmountCurrency is the only plain TextView among the
     * texts, while the other five are AppCompatTextView, so callers must pass views of these exact
     * types.
     */
    public LoanPaymentBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout flCollateralIcon, @NonNull ShapeableImageView ivCollateralIcon, @NonNull ShapeableImageView ivCurrencyIcon, @NonNull TextView tvAmountCurrency, @NonNull AppCompatTextView tvAmountDecimal, @NonNull AppCompatTextView tvAmountInt, @NonNull AppCompatTextView tvCollateralAmount, @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvTime) {
        this.root = root;
        this.flCollateralIcon = flCollateralIcon;
        this.ivCollateralIcon = ivCollateralIcon;
        this.ivCurrencyIcon = ivCurrencyIcon;
        this.tvAmountCurrency = tvAmountCurrency;
        this.tvAmountDecimal = tvAmountDecimal;
        this.tvAmountInt = tvAmountInt;
        this.tvCollateralAmount = tvCollateralAmount;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
