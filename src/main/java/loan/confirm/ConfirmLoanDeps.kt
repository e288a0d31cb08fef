/*
 * Dependencies that ConfirmLoanFragment looks up from the nearest service provider.
 */
package loan.confirm

import di.Component
import loan.calculator.LoanCalculatorView

interface ConfirmLoanDeps : Component {
    fun getAnalytics(): LoanCalculatorView
}
