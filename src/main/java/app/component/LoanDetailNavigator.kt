/*
 * Turns LoanDetailView callbacks into router calls. Most methods build a destination through
 * navigator, an AccountPresenter, and hand it to service's navigateTo or dispatchRequest. Others
 * exit, register a result listener or send results by string key. The two confirmation methods
 * instead build a dialog fragment with bundled arguments and a callback, and pass the given
 * FragmentManager to its dismissFragment.
 */
package app.component

import app.account.model.AccountPresenter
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
import feature.model.HelpModels
import app.privadex.RepayConfirmationFragment
import app.nav.FragmentDestination
import com.github.terrakok.cicerone.ResultListener as SubmitHandler

/**
 * Implements LoanDetailView by forwarding each call to service (the flow's router). navigator
 * builds the destinations the service opens.
 */
class LoanDetailNavigator(
    private val service: DelegatingRequester,
    private val navigator: AccountPresenter
) : LoanDetailView {

    override fun showLoading() {
        service.exit()
    }

    override fun hideLoading() {
        service.navigateTo(navigator.loadLoanRepaymentHistory())
    }

    override fun showEmptyState() {
        // Requests the help article for the LOAN theme through dispatchRequest rather than
        // navigateTo.
        val title = HelpModels.Article(HelpModels.ArticleTheme.LOAN)
        service.dispatchRequest(navigator.loadHistoryFor(title))
    }

    override fun showLtvHistory(loanId: String, ltvHistory: SubmitHandler) {
        // Registers ltvHistory with the router, using the loan id as its key.
        service.setResultListener(loanId, ltvHistory)
    }

    override fun showLtvGroup(currency: String, group: LtvGroup) {
        service.navigateTo(navigator.loadAddCollateral(group, currency))
    }

    override fun showRepayment(repayLoanDTO: RepayLoanDTO) {
        service.navigateTo(navigator.loadRepayLoan(repayLoanDTO))
    }

    override fun showLoanDetail(detail: LoanDetailPresentation) {
        service.navigateTo(navigator.loadLoanTerms(detail))
    }

    override fun showLtvCalculation(
        fragmentManager: FragmentManager,
        amount: String,
        calculation: LtvCalculation,
        callback: () -> Unit
    ) {
        val fragment = ConfirmCollateralAddingFragment()
        // The amount and calculation travel in the arguments bundle under these keys, while the
        // callback is set directly as dismissAction.
        fragment.arguments = bundleOf("arg_amount" to amount, "arg_ltv_calculation" to calculation)
        fragment.dismissAction = callback
        fragment.dismissFragment(fragmentManager)
    }

    override fun dismissDialog() {
        // Sends a placeholder Any() under keys "0" and "1", so listeners on those keys get a
        // signal but no data.
        service.sendResult("0", Any())
        service.sendResult("1", Any())
    }

    override fun showConfirmRepayment(
        fragmentManager: FragmentManager,
        confirmDTO: ConfirmLoanRepaymentDTO,
        callback: () -> Unit
    ) {
        val fragment = RepayConfirmationFragment()
        fragment.arguments = bundleOf("arg_confirm_loan_repayment" to confirmDTO)
        fragment.onConfirm = callback
        fragment.dismissFragment(fragmentManager)
    }

    override fun showMessage(message: String) {
        // Navigates to a destination built from an ArgumentFragmentFactory that carries the
        // message.
        service.navigateTo(FragmentDestination(null, ArgumentFragmentFactory(message, 0), true))
    }

    override fun showError(s: String) {
        // Reports the error text as a result under key "2" instead of navigating.
        service.sendResult("2", s)
    }
}
