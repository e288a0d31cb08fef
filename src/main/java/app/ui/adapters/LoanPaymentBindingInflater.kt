/*
 * Builds a LoanPaymentBinding for one loan-payment row. The layout is inflated without attaching
 * to the container, then nine child views are looked up by id in a fixed order. Each lookup is
 * followed by a null check that throws NullPointerException with the id's resource name. The found
 * views, with the root cast to ConstraintLayout, are passed positionally to the binding's
 * constructor, so each variable must go to its matching slot when the layout changes.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.LoanPaymentBinding
import com.google.android.material.imageview.ShapeableImageView
import landedor.com.R

// Inflates item_loan_payment and fails on the first missing child view.
internal val LoanPaymentBindingInflater: (LayoutInflater, ViewGroup) -> LoanPaymentBinding = { inflater, container ->
    inflater.inflate(R.layout.item_loan_payment, container, false).let { view ->
        val flCollateralIconId = R.id.fl_collateral_icon
        // findChildViewById returns null for an absent id instead of throwing, so the check below
        // is what turns a missing view into an error.
        val flCollateralIconView = ViewBindings.findChildViewById<FrameLayout>(view, flCollateralIconId)
        if (flCollateralIconView == null) {
            // getResourceName is only reached on failure and gives the readable name of the
            // missing id for the message.
            val id = view.resources.getResourceName(flCollateralIconId)
            throw NullPointerException("Missing required view with ID: ".plus(id))
        }
        val collateralIconView = R.id.iv_collateral_icon
        val tvCollateralIconView = ViewBindings.findChildViewById<ShapeableImageView>(view, collateralIconView)
        if (tvCollateralIconView == null) {
            val id = view.resources.getResourceName(collateralIconView)
            throw NullPointerException("Missing required view with ID: ".plus(id))
        }
        val currencyViewId = R.id.iv_currency_icon
        val tvCurrencyView = ViewBindings.findChildViewById<ShapeableImageView>(view, currencyViewId)
        if (tvCurrencyView == null) {
            val id = view.resources.getResourceName(currencyViewId)
            throw NullPointerException("Missing required view with ID: ".plus(id))
        }
        val nameAmountViewId = R.id.tv_amount_currency
        // tvNameView holds the view with id tv_amount_currency and fills the binding's fourth
        // child slot.
        val tvNameView = ViewBindings.findChildViewById<TextView>(view, nameAmountViewId)
        if (tvNameView == null) {
            val id = view.resources.getResourceName(nameAmountViewId)
            throw NullPointerException("Missing required view with ID: ".plus(id))
        }
        val decimalAmountImViewId = R.id.tv_amount_decimal
        // Both amount parts are looked up as AppCompatTextView, while the amount currency view was
        // looked up as a plain TextView.
        val tvDecimalAmountView = ViewBindings.findChildViewById<AppCompatTextView>(view, decimalAmountImViewId)
        if (tvDecimalAmountView == null) {
            val id = view.resources.getResourceName(decimalAmountImViewId)
            throw NullPointerException("Missing required view with ID: ".plus(id))
        }
        val intAmountViewId = R.id.tv_amount_int
        val tvIntAmountView = ViewBindings.findChildViewById<AppCompatTextView>(view, intAmountViewId)
        if (tvIntAmountView == null) {
            val id = view.resources.getResourceName(intAmountViewId)
            throw NullPointerException("Missing required view with ID: ".plus(id))
        }
        val collateralAmountViewId = R.id.tv_collateral_amount
        val tvCollateralAmountView = ViewBindings.findChildViewById<AppCompatTextView>(view, collateralAmountViewId)
        if (tvCollateralAmountView == null) {
            val id = view.resources.getResourceName(collateralAmountViewId)
            throw NullPointerException("Missing required view with ID: ".plus(id))
        }
        val nameViewId = R.id.tv_name
        // tvNameViewId and tvTimeViewId hold views, not ids, for tv_name and tv_time.
        val tvNameViewId = ViewBindings.findChildViewById<AppCompatTextView>(view, nameViewId)
        if (tvNameViewId == null) {
            val id = view.resources.getResourceName(nameViewId)
            throw NullPointerException("Missing required view with ID: ".plus(id))
        }

        val timeViewId = R.id.tv_time
        val tvTimeViewId = ViewBindings.findChildViewById<AppCompatTextView>(view, timeViewId)
        if (tvTimeViewId == null) {
            val id = view.resources.getResourceName(timeViewId)
            throw NullPointerException("Missing required view with ID: ".plus(id))
        }
        // The cast requires the layout's root to be a ConstraintLayout, else it throws
        // ClassCastException. Children follow in lookup order: collateral frame, collateral icon,
        // currency icon, amount currency, decimal, int, collateral amount, name, time.
        LoanPaymentBinding(
            view as ConstraintLayout,
            flCollateralIconView,
            tvCollateralIconView,
            tvCurrencyView,
            tvNameView,
            tvDecimalAmountView,
            tvIntAmountView,
            tvCollateralAmountView,
            tvNameViewId,
            tvTimeViewId,
        )
    }
}
