/*
 * Shows a read-only summary of a computed loan taken from the fragment arguments, and lets the
 * user confirm it only while the conditions checkbox is ticked. setupComponent finds
 * ConfirmLoanDeps, gets the component from ServiceRegistry.getOrCreate and injects the fragment.
 * That has to happen before any button can reach presenter. In onViewCreated, every button goes to
 * presenter: confirm passes resultKey, toolbar back passes null through hideKeyboard, cancel calls
 * showLoading, and the schedule button passes the schedule with its currency.
 */
package loan.confirm

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import app.ui.ArgumentDelegate
import app.base.BaseFragment
import com.landedor.entity.services.loans.LoanCalculationDataPresentation
import com.landedor.global.utils.FragmentViewBindingDelegate
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import loan.calculator.LoanCalculatorView
import landedor.com.R

class ConfirmLoanFragment : BaseFragment(R.layout.fragment_confirm_loan_creation) {

    companion object

    private val viewBinding by FragmentViewBindingDelegate(this, ViewBinder)

    /**
     * Only the nearest ancestor fragment that is a ServiceProvider is asked. If it has no
     * ConfirmLoanDeps, the lookup skips any higher provider fragments and goes to the activity,
     * then the application. For example, a fragment inside B (a provider without the deps), which
     * is inside A (a provider with them), resolves from the activity, not from A. If no level has
     * the deps, the lookup throws.
     */
    override fun setupComponent() {
        // Dependencies are searched in parent fragments, then in the activity, then in the application
        scopeFactory = {
            val fragment: Fragment = this
            var parentFragment = fragment.parentFragment
            while (parentFragment != null && parentFragment !is ServiceProvider) {
                // The loop stops at the first ServiceProvider, or at the top where parentFragment
                // is null.
                parentFragment = parentFragment.parentFragment
            }
            val deps = (parentFragment as? ServiceProvider)?.services?.getOrNull(ConfirmLoanDeps::class.java)
                ?: (fragment.activity as? ServiceProvider)?.services?.getOrNull(ConfirmLoanDeps::class.java)
                ?: (fragment.activity?.application as? ServiceProvider)?.services?.getOrNull(ConfirmLoanDeps::class.java)
                ?: throw IllegalStateException(
                    "Can't find suitable " + ServiceProvider::class.java.simpleName + " for " + fragment
                )
            ConfirmLoanComponentImpl(deps as ConfirmLoanDeps)
        }
        (ServiceRegistry.getOrCreate(componentKey(), scopeFactory) as ConfirmLoanComponent).inject(this)
    }

    /**
     * Key that confirm passes back; ResultKeyGetter reads it from arg_result_key and throws if it
     * is absent.
     */
    val resultKey: String by ArgumentDelegate(ResultKeyGetter())

    /**
     * Read only when onViewCreated picks the policy document.
     */
    private val lang: String by ArgumentDelegate(LangGetter())

    /**
     * Source of every shown value and of the payment schedule.
     */
    val loanCalculationData: LoanCalculationDataPresentation by ArgumentDelegate(LoanCalculationDataGetter())

    /**
     * Filled by ConfirmLoanComponentImpl (it was never injected before).
     */
    lateinit var presenter: LoanCalculatorView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewBinding) {
            // Confirm is enabled exactly while the box is checked; before the first change, its
            // state comes from the layout.
            cbAcceptWithLoanConditions.setOnCheckedChangeListener { _, _ ->
                btnConfirm.isEnabled = cbAcceptWithLoanConditions.isChecked
            }

            // Both locales point to the same policy document
            val policyUrl = if (lang == "ru") {
                "https://loans.example/files/loan-service-policy.pdf"
            } else {
                "https://loans.example/files/loan-service-policy.pdf"
            }

            // The formatted message is parsed as HTML so that the policy reference becomes a link
            // span.
            tvAcceptWithLoanConditions.text =
                HtmlCompat.fromHtml(
                    getString(
                        R.string.loan_agreement_condition_message,
                        policyUrl
                    ),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )

            // Without LinkMovementMethod the link is drawn, but tapping it does nothing.
            tvAcceptWithLoanConditions.movementMethod = LinkMovementMethod()

            tvLoanAmount.value = loanCalculationData.loanAmount
            tvCollateralAmount.value = loanCalculationData.prettyCollateralAmount
            tvRepaymentAmount.value = loanCalculationData.repaymentAmount
            tvMonthlyRate.value = loanCalculationData.monthlyPercent
            tvYearRate.value = loanCalculationData.yearPercent
            tvTotalLoanPercentSum.value = loanCalculationData.commonPercent

            tvLiquidationPrice.run {
                title = loanCalculationData.liquidationTitle
                value = loanCalculationData.liquidationPrice
            }
            tvInitialLtv.value = loanCalculationData.ltv
            // The percent is shown wrapped by the at_s string, not raw.
            tvLoanLiquidationPercent.value =
                getString(
                    R.string.at_s,
                    loanCalculationData.liquidationPercent
                )
            tvLoanPeriod.value = loanCalculationData.period
        }

        with(viewBinding) {
            // Toolbar and Cancel step back once (hideKeyboard's showAmount(null) already leaves the
            // screen, so calling both popped the calculator too).
            toolbar.setNavigationOnClickListener { hideKeyboard() }
            // Cancel calls showLoading, whereas toolbar back goes through hideKeyboard to
            // showAmount(null).
            btnCancel.setOnClickListener            { presenter.showLoading() }
            // Confirming sends the result under the key the calculator listens on; the
            // calculator creates the loan.
            btnConfirm.setOnClickListener           { presenter.showAmount(resultKey) }
            btnPaymentSchedule.setOnClickListener   {
                // Passes the schedule together with its currency, both from the same data.
                presenter.showPaymentSchedule(loanCalculationData.schedule, loanCalculationData.currency)
            }
        }
    }

    /**
     * Overrides the base hook to call showAmount with null, the same call confirm makes with
     * resultKey.
     */
    override fun hideKeyboard() {
        presenter.showAmount(null)
    }
}
