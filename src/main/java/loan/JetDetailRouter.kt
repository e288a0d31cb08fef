/*
 * Dependency component contract for navigating to the loan repayment history screen.
 */
package loan

import di.Component2
import loan.repayment.LoanRepaymentHistoryFragment

interface JetDetailRouter : Component2 {

    fun navigateTo(targetScreen: LoanRepaymentHistoryFragment)
}
