/*
 * Component supplying an ErrorHandler, a LoanApi and a LoanCalculatorView imported as SearchApi.
 */
package app.loans.ui

import app.dialog.ErrorHandler
import app.api.LoanApi
import di.Component
import loan.calculator.LoanCalculatorView as SearchApi

interface LoansDependencies : Component {
    fun clock(): ErrorHandler

    fun analytics(): LoanApi

    fun searchApi(): SearchApi
}
