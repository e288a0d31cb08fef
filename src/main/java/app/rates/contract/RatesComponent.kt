/*
 * Extends Component with three accessors returning a ResourceProvider, a LoanApi and a
 * LoanCalculatorView.
 */
package app.rates.contract

import app.api.LoanApi
import app.storage.ResourceProvider
import di.Component
import loan.calculator.LoanCalculatorView

interface RatesComponent : Component {
    fun getRouter(): ResourceProvider

    fun getClock(): LoanApi

    fun getAnalytics(): LoanCalculatorView
}
