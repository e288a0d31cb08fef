/*
 * Builds the confirmation screen's binding from an inflated root by finding each required child
 * view by ID and failing fast when one is absent. Each lookup goes through
 * ViewBindings.findChildViewById. missingView turns a null result into a NullPointerException that
 * names the resource, so a layout missing any listed ID cannot produce a binding. The found views
 * and the root, cast to LinearLayout, are then passed positionally to the binding constructor.
 */
package loan.confirm

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.landedor.global.widgets.ElevatedButton
import com.landedor.global.widgets.TitleValue
import com.landedor.loans.databinding.FragmentConfirmLoanCreationBinding
import landedor.com.R

internal object ViewBinder : (View) -> FragmentConfirmLoanCreationBinding {
    override fun invoke(view: View): FragmentConfirmLoanCreationBinding {
        // Returns Nothing, so each elvis leaves its lookup with a non-null type; the message shows
        // the ID's resource name rather than its integer value.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val btnCancel = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_cancel)
            ?: missingView(R.id.btn_cancel)
        val btnConfirm = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_confirm)
            ?: missingView(R.id.btn_confirm)
        val btnPaymentSchedule = ViewBindings.findChildViewById<ElevatedButton>(view, R.id.btn_payment_schedule)
            ?: missingView(R.id.btn_payment_schedule)
        val cbAcceptWithLoanConditions =
            ViewBindings.findChildViewById<MaterialCheckBox>(view, R.id.cb_accept_with_loan_conditions)
                ?: missingView(R.id.cb_accept_with_loan_conditions)
        // This lookup's result is not kept; it only makes binding fail when the scroll view ID is
        // missing from the layout.
        ViewBindings.findChildViewById<NestedScrollView>(view, R.id.nsv_loan_confirmation)
            ?: missingView(R.id.nsv_loan_confirmation)
        // Toolbar navigation is what the fragment wires to hideKeyboard.
        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar)
            ?: missingView(R.id.toolbar)
        val tvAcceptWithLoanConditions =
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_accept_with_loan_conditions)
                ?: missingView(R.id.tv_accept_with_loan_conditions)
        // From here on, the summary rows are all TitleValue widgets, whose value (and, for the
        // liquidation row, title) the fragment sets.
        val tvCollateralAmount = ViewBindings.findChildViewById<TitleValue>(view, R.id.tv_collateral_amount)
            ?: missingView(R.id.tv_collateral_amount)
        val tvInitialLtv = ViewBindings.findChildViewById<TitleValue>(view, R.id.tv_initial_ltv)
            ?: missingView(R.id.tv_initial_ltv)
        val tvLiquidationPrice = ViewBindings.findChildViewById<TitleValue>(view, R.id.tv_liquidation_price)
            ?: missingView(R.id.tv_liquidation_price)
        val tvLoanAmount = ViewBindings.findChildViewById<TitleValue>(view, R.id.tv_loan_amount)
            ?: missingView(R.id.tv_loan_amount)
        val tvLoanLiquidationPercent =
            ViewBindings.findChildViewById<TitleValue>(view, R.id.tv_loan_liquidation_percent)
                ?: missingView(R.id.tv_loan_liquidation_percent)
        val tvLoanPeriod = ViewBindings.findChildViewById<TitleValue>(view, R.id.tv_loan_period)
            ?: missingView(R.id.tv_loan_period)
        val tvMonthlyRate = ViewBindings.findChildViewById<TitleValue>(view, R.id.tv_monthly_rate)
            ?: missingView(R.id.tv_monthly_rate)
        val tvRepaymentAmount = ViewBindings.findChildViewById<TitleValue>(view, R.id.tv_repayment_amount)
            ?: missingView(R.id.tv_repayment_amount)
        val tvTotalLoanPercentSum =
            ViewBindings.findChildViewById<TitleValue>(view, R.id.tv_total_loan_percent_sum)
                ?: missingView(R.id.tv_total_loan_percent_sum)
        val tvYearRate = ViewBindings.findChildViewById<TitleValue>(view, R.id.tv_year_rate)
            ?: missingView(R.id.tv_year_rate)

        // The root cast throws ClassCastException if the root is not a LinearLayout. Arguments are
        // positional, so their order must match the binding constructor's parameters; the scroll
        // view is not among them.
        return FragmentConfirmLoanCreationBinding(
            view as LinearLayout,
            btnCancel,
            btnConfirm,
            btnPaymentSchedule,
            cbAcceptWithLoanConditions,
            toolbar,
            tvAcceptWithLoanConditions,
            tvCollateralAmount,
            tvInitialLtv,
            tvLiquidationPrice,
            tvLoanAmount,
            tvLoanLiquidationPercent,
            tvLoanPeriod,
            tvMonthlyRate,
            tvRepaymentAmount,
            tvTotalLoanPercentSum,
            tvYearRate
        )
    }
}
