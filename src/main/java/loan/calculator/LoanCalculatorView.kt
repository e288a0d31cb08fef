/*
 * Declares what a loan calculator screen must display: loading and content states, an empty state,
 * a title, an amount, the payment schedule, calculation results, dialogs, a currency picker and
 * term errors. Amounts and dates arrive already formatted as strings.
 */
package loan.calculator

import androidx.fragment.app.FragmentManager as b0_2
import com.landedor.entity.account.Currency
import com.landedor.entity.services.loans.LoanCalculationDataPresentation
import com.landedor.entity.services.loans.payment_schedule.LoanSchedulePaymentPresentation
import com.github.terrakok.cicerone.ResultListener as k_2

interface LoanCalculatorView {

    fun showLoading()

    fun hideLoading()

    fun showContent()

    // Loans help articles (the loans screen's "more about loans")
    fun showEmptyState()

    fun showTitle(loanName: Int)

    fun showAmount(amount: String?)

    fun showSchedule(updateContentLoanCalc: k_2)

    fun showPaymentSchedule(loanSchedule: List<LoanSchedulePaymentPresentation>, scheduleDate: String)

    fun showCalculation(totalOverpaymentAmount: String, calculationData: LoanCalculationDataPresentation)

    /**
     * onDismiss may be null when nothing should run after the dialog closes.
     */
    fun showDialog(title: String, message: String, onDismiss: (() -> Unit)?)

    fun showCurrencyPicker(
        fragmentManager: b0_2,
        amounts: List<Currency>,
        updateContentLoan: (String) -> Unit,
    )

    fun showTermError(errorMessage: Int)

}
