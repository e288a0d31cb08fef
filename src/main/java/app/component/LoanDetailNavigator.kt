package app.component

import app.account.model.AccountPresenter
import androidx.camera.core.e0_2
import androidx.camera.core.p_2
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.storage.DelegatingRequester
import app.loan.collateral.ConfirmCollateralAddingFragment
import com.landedor.entity.dto.ConfirmLoanRepaymentDTO
import com.landedor.entity.dto.RepayLoanDTO
import com.landedor.entity.services.loans.LoanDetailPresentation
import com.landedor.entity.services.loans.LtvCalculation
import com.landedor.entity.services.loans.LtvGroup
import loan.detail.view.LoanDetailView
import app.dispatch.MultiCallbackDispatcher
import feature.model.HelpModels
import app.privadex.RepayConfirmationFragment
import app.media.MultiTypeDispatcher
import app.nav.FragmentDestination
import routing.SubmitHandler

/**
 * Implements LoanDetailView by forwarding each call to service. navigator is only used to build
 * the empty-state request.
 */
class LoanDetailNavigator(
    private val service: DelegatingRequester,
    private val navigator: AccountPresenter
) : LoanDetailView {

    override fun showLoading() {
        service.startLoading()
    }

    override fun hideLoading() {
        service.navigate(FragmentDestination(null, MultiTypeDispatcher.type20, true))
    }

    override fun showEmptyState() {
        val title = HelpModels.ArticleItem(HelpModels.ArticleTheme.LOAN)
        service.dispatchRequest(navigator.loadHistoryFor(title))
    }

    override fun showLtvHistory(loanId: String, ltvHistory: SubmitHandler) {
        service.submit(loanId, ltvHistory)
    }

    override fun showLtvGroup(loanId: String, group: LtvGroup) {
        service.navigate(FragmentDestination(null, p_2(group, loanId, 11), true))
    }

    override fun showRepayment(repayLoanDTO: RepayLoanDTO) {
        service.navigate(
            FragmentDestination(
                null,
                MultiCallbackDispatcher(
                    repayLoanDTO,
                    20
                ),
                true
            )
        )
    }

    override fun showLoanDetail(detail: LoanDetailPresentation) {
        service.navigate(FragmentDestination(null, e0_2(detail, 17), true))
    }

    /**
     * A new dialog is created on each call.
     */
    override fun showLtvCalculation(
        fragmentManager: FragmentManager,
        amount: String,
        calculation: LtvCalculation,
        callback: () -> Unit
    ) {
        val fragment = ConfirmCollateralAddingFragment()
        // bundleOf throws IllegalArgumentException for value types a Bundle cannot hold.
        fragment.arguments = bundleOf("arg_amount" to amount, "arg_ltv_calculation" to calculation)
        // The callback is set on the fragment instance, not in its arguments, so only the instance
        // opened here carries it.
        fragment.onCollateralAdded = callback
        fragment.open(fragmentManager)
    }

    override fun dismissDialog() {
        // Both sends run on every dismissal, in this order, each with a fresh payload that holds
        // no data.
        service.send("0", Any())
        service.send("1", Any())
    }

    override fun showConfirmRepayment(
        fragmentManager: FragmentManager,
        confirmDTO: ConfirmLoanRepaymentDTO,
        callback: () -> Unit
    ) {
        val fragment = RepayConfirmationFragment()
        fragment.arguments = bundleOf("arg_confirm_loan_repayment" to confirmDTO)
        // As with the collateral dialog, the callback lives on this instance only and is not in
        // the bundle.
        fragment.onRepaymentConfirmed = callback
        fragment.open(fragmentManager)
    }

    override fun showMessage(message: String) {
        service.navigate(FragmentDestination(null, ArgumentFragmentFactory(message, 0), true))
    }

    override fun showError(s: String) {
        service.send("2", s)
    }
}
