/*
 * Declares what a provider must expose to build the schedule screen's component.
 */
package app.settings3

import di.Component
import loan.calculator.LoanCalculatorView

interface LoanScheduleDependencies : Component {
    fun getAnalytics(): LoanCalculatorView
}
