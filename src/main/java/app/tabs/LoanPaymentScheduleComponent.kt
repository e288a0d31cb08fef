/*
 * Declares a component that injects dependencies into a LoanPaymentScheduleFragment.
 */
package app.tabs

import app.action.LoanPaymentScheduleFragment
import di.Component2

internal interface LoanPaymentScheduleComponent : Component2 {
    fun injectTab(fragment: LoanPaymentScheduleFragment)

}
