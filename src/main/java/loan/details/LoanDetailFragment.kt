/*
 * Shows the details of one loan, read from a LoanDetailPresentation stored in the fragment
 * arguments under "arg_loan_detail". All values are copied into the views once, in onViewCreated,
 * with no later updates. Injection builds LoanDetailsComponentImpl from LoanDetailsDependencies
 * found on the nearest ServiceProvider parent fragment, the activity or the application. The
 * injected view object is used only by the hideKeyboard override.
 */
package loan.details

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import app.ui.MemoizedFunction
import com.landedor.entity.services.loans.LoanDetailPresentation
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.loan_detail.databinding.FragmentLoanDetailsBinding
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import loan.detail.view.LoanDetailView
import landedor.com.R

class LoanDetailFragment : BaseFragment(R.layout.fragment_loan_details) {

    private val viewBinding: FragmentLoanDetailsBinding by FragmentViewBindingDelegate(
        this,
        FragmentLoanDetailsBinding::bind
    )

    /**
     * If the argument is present but has another type, the explicit check throws
     * ClassCastException. If it is absent, the cast of null to the non-null type throws
     * NullPointerException on first read.
     */
    private val detailLoanPresentation: LoanDetailPresentation by MemoizedFunction { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_loan_detail")
        if (value != null && value !is LoanDetailPresentation) {
            throw ClassCastException("Property arg_loan_detail has different class type")
        }
        value as LoanDetailPresentation
    }

    @Inject
    lateinit var theme: LoanDetailView

    /**
     * Same lookup order as the error message states. If no level provides LoanDetailsDependencies,
     * it throws IllegalStateException. The registry result must be a LoanDetailsComponent, or the
     * cast fails.
     */
    override fun injectDependencies() {
        scopeFactory = {
            // Dependencies come from the nearest parent fragment, then the activity, then the application
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                // The loop stops at the first ServiceProvider ancestor; if that one lacks the
                // dependencies, the activity and then the application are tried.
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.services
                ?.let { getOrNull(it, LoanDetailsDependencies::class.java) }
                ?: (activity as? ServiceProvider)?.services
                    ?.let { getOrNull(it, LoanDetailsDependencies::class.java) }
                ?: (activity?.application as? ServiceProvider)?.services
                    ?.let { getOrNull(it, LoanDetailsDependencies::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for ${this@LoanDetailFragment}"
                )
            LoanDetailsComponentImpl(dependencies as LoanDetailsDependencies)
        }
        (ServiceRegistry.getOrCreate(componentKey(), scopeFactory) as LoanDetailsComponent).inject(this)
    }

    override fun hideKeyboard() {
        theme.showLoading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        viewBinding.tvLoanAmount.value = detailLoanPresentation.loanAmount

        // Collateral and repayment are formatted with the current resources, while loanAmount is
        // assigned as it comes.
        viewBinding.tvCollateralAmount.value =
            detailLoanPresentation.actualCollateralAmount
                .getIntegerDecimalCurrency(resources)

        viewBinding.tvRepaymentAmount.value =
            detailLoanPresentation.actualRepaymentAmount
                .getIntegerDecimalCurrency(resources)

        val isFactRepaymentAmount =
            detailLoanPresentation.factRepaymentAmount != null

        // The value row and its divider share one flag, so they appear and disappear together.
        viewBinding.tvFactRepaymentAmount.isVisible = isFactRepaymentAmount
        viewBinding.dividerFactRepayment.isVisible = isFactRepaymentAmount

        // When factRepaymentAmount is null, the value is never written and the hidden view keeps
        // whatever it had before.
        detailLoanPresentation.factRepaymentAmount?.let {
            viewBinding.tvFactRepaymentAmount.value = it.getIntegerDecimalCurrency(resources)
        }

        viewBinding.tvHourlyRate.value =
            detailLoanPresentation.rate

        viewBinding.tvTotalLoanPercentSum.value =
            detailLoanPresentation.loanPercentAmount

        // initialLtv goes through toString() into the value_percent string resource.
        viewBinding.tvInitialLtv.value =
            getString(R.string.value_percent,
                detailLoanPresentation.initialLtv.toString()
            )
        viewBinding.tvLiquidationPriceTitle.text =
            detailLoanPresentation.liquidationTitle

        viewBinding.tvLiquidationPrice.text =
            detailLoanPresentation.liquidationPrice

        // The threshold message is built from liquidationPercent with the ltv_threshold_message
        // string resource.
        viewBinding.tvLiquidationLtv.text = getString(
            R.string.ltv_threshold_message,
            detailLoanPresentation.liquidationPercent
        )
        viewBinding.tvLoanPeriod.value =
            detailLoanPresentation.prettyPeriod
    }

    companion object
}
