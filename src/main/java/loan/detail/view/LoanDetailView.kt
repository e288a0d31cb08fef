/*
 * Defines the calls that drive a loan detail screen: loading, errors, messages, an empty state,
 * the detail itself, repayment and several LTV views. The dialog-style calls take a
 * FragmentManager and a primary-button callback, and dismissDialog is declared alongside them.
 */
package loan.detail.view

import androidx.fragment.app.FragmentManager as b0_2
import com.landedor.entity.dto.ConfirmLoanRepaymentDTO
import com.landedor.entity.dto.RepayLoanDTO
import com.landedor.entity.services.loans.LoanDetailPresentation
import com.landedor.entity.services.loans.LtvCalculation
import com.landedor.entity.services.loans.LtvGroup
import com.github.terrakok.cicerone.ResultListener as SubmitHandler

interface LoanDetailView {
    fun showLoading()
    fun hideLoading()
    fun showError(message: String)
    fun showMessage(message: String)
    fun showEmptyState()
    fun showLoanDetail(detail: LoanDetailPresentation)
    fun showRepayment(repayment: RepayLoanDTO)
    fun showLtvGroup(title: String, group: LtvGroup)
    /**
     * The caller supplies the FragmentManager that hosts the calculation and a callback for the
     * primary button; when that callback runs is up to the implementation.
     */
    fun showLtvCalculation(
        fragmentManager: b0_2,
        title: String,
        calculation: LtvCalculation,
        primaryButtonClick: () -> Unit,
    )
    /**
     * ltvHistoryCallback is a Cicerone ResultListener, which receives a single result object of
     * type Any.
     */
    fun showLtvHistory(title: String, ltvHistoryCallback: SubmitHandler)
    fun showConfirmRepayment(
        fragmentManager: b0_2,
        repayment: ConfirmLoanRepaymentDTO,
        primaryButtonClick: () -> Unit,
    )
    fun dismissDialog()
}
