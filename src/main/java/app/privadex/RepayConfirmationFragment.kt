/*
 * Bottom sheet that asks the user to confirm a loan repayment described by a
 * ConfirmLoanRepaymentDTO from its arguments. injectDependencies builds a FareComponent from the
 * DTO's amount and collateral flag and FeatureModel dependencies, then registers it through
 * ServiceRegistry and calls handleEvent(this) on it. renderState switches between error, loading
 * and data views, and fills in the amounts from the feature's state. onViewCreated picks which
 * rows are visible from the full-repayment and collateral flags, and wires the buttons. store and
 * the error tap both read the lateinit feature, so it must be assigned before either is used.
 */
package app.privadex

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.feature.FareComponent
import app.feature.FeatureModel
import app.ui.ArgumentDelegate
import com.landedor.entity.dto.ConfirmLoanRepaymentDTO
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.loan_detail.databinding.BottomFragmentConfirmPaymentBinding
import app.feature.EventHandler as ConfirmLoanPaymentComponent
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import ui.sheet.MviFragment
import landedor.com.R

class RepayConfirmationFragment :
    MviFragment<ConfirmLoanPaymentFeature.State, String>(R.layout.bottom_fragment_confirm_payment) {
    /**
     * This property is lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feature: ConfirmLoanPaymentFeature
    /**
     * A value of the wrong type under the argument key throws a ClassCastException with this
     * message, and a missing argument fails at the final cast.
     */
    private val confirmRepayLoanDTO by ArgumentDelegate<Fragment, ConfirmLoanRepaymentDTO> { fragment ->
        val value = fragment.arguments?.get("arg_confirm_loan_repayment")
        if (value != null && value !is ConfirmLoanRepaymentDTO) {
            throw ClassCastException("Property arg_confirm_loan_repayment has different class type")
        }
        value as ConfirmLoanRepaymentDTO
    }
    /**
     * The default does nothing; the host replaces it to act when the user taps Confirm.
     */
    var onConfirm: () -> Unit = {}
    private val viewBinding by FragmentViewBindingDelegate(this, BottomFragmentConfirmPaymentBinding::bind)

    override fun injectDependencies() {
        // The DTO is read only when the provider lambda runs, so the arguments must be present by
        // then.
        scopeProvider = {
            val amount = confirmRepayLoanDTO.amount
            val fromCollateral = confirmRepayLoanDTO.isFromCollateral
            val fragment: Fragment = this
            // Walk up the parent fragments until one provides dependencies
            var parentFragment = fragment.parentFragment
            while (parentFragment != null && parentFragment !is ServiceProvider) {
                // The search stops at the nearest ServiceProvider ancestor, even one whose
                // dependencies contain no FeatureModel; in that case the activity is tried next.
                parentFragment = parentFragment.parentFragment
            }
            // Fall back to the activity and then the application
            val dependencies = (parentFragment as? ServiceProvider)?.dependencies
                ?.let { getOrNull(it, FeatureModel::class.java) }
                ?: (fragment.activity as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, FeatureModel::class.java) }
                ?: (fragment.activity?.application as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, FeatureModel::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment"
                )
            FareComponent(dependencies as FeatureModel, amount, fromCollateral)
        }
        (ServiceRegistry.getOrCreate(scopeName2, scopeProvider) as ConfirmLoanPaymentComponent).handleEvent(this)
    }

    /**
     * The data block is shown only when the state is neither error nor loading, so with isLoading
     * true only the progress bar is visible.
     */
    override fun renderState(state: ConfirmLoanPaymentFeature.State) {
        with(viewBinding) {
            stateError.isVisible = state.isError
            pbLoading.isVisible = state.isLoading
            llPaymentData.isVisible = !state.isError && !state.isLoading
            // Rows are updated only when calculation data is present; if it is null, the values
            // from earlier remain.
            state.paymentCalculationDataPresentation?.run {
                tvActualAmount.value = prettyActualRepaymentAmount
                tvRepaymentAmount.value = prettyPayment
                tvCollateralRate.value = prettyRate
                tvLtvAfterPayment.value = ltv
                tvDebtAmountAfterPayment.value = prettyDebt
                // The full-amount row gets the same prettyPayment value as the repayment row, and
                // onViewCreated decides which of the two is visible.
                tvFullRepaymentAmount.value = prettyPayment
                tvCollateralAmount.value = collateralAmount
            }
        }
    }

    /**
     * Each news string from the feature is shown as a snackbar.
     */
    override fun handleNews(news: String) {
        showSnackbar(news)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            tvRepaymentAmount.title =
                getString(if (confirmRepayLoanDTO.isFullRepayment) R.string.full_payment_amount else R.string.payment_amount)
            // For a full repayment, tvFullRepaymentAmount replaces the repayment, debt and LTV
            // rows, so isFullRepayment true leaves only the full amount and the rows that are
            // always shown.
            tvRepaymentAmount.isVisible = !confirmRepayLoanDTO.isFullRepayment
            tvDebtAmountAfterPayment.isVisible = !confirmRepayLoanDTO.isFullRepayment
            tvLtvAfterPayment.isVisible = !confirmRepayLoanDTO.isFullRepayment
            tvFullRepaymentAmount.isVisible = confirmRepayLoanDTO.isFullRepayment
            tvDebtAmountAfterPayment.isVisible = !confirmRepayLoanDTO.isFullRepayment
            // The collateral rate and amount rows appear only when the repayment comes from
            // collateral.
            tvCollateralRate.isVisible = confirmRepayLoanDTO.isFromCollateral
            tvCollateralAmount.isVisible = confirmRepayLoanDTO.isFromCollateral
            btnCancel.setOnClickListener { dismiss() }
            // onConfirm runs before dismiss, so the host's callback fires while the sheet is still
            // attached.
            btnConfirm.setOnClickListener {
                onConfirm()
                dismiss()
            }
            // Tapping the error view submits the calculation request again.
            stateError.setOnClickListener { feature.accept(ConfirmLoanPaymentFeature.Action.Submit) }
        }
    }

    /**
     * The MviFragment base reads the store here, so the feature must already be set when the base
     * first uses it.
     */
    override val store: ConfirmLoanPaymentFeature
        get() = feature

    companion object
}
