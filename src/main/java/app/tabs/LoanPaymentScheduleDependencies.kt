package app.tabs

import app.api.LoanApi
import app.dialog.ErrorHandler
import di.Component
import loan.detail.view.LoanDetailView

/**
 * What the schedule of an existing loan needs from the loan detail flow: the loan, the loan API,
 * the error handler and the flow's loan navigation.
 */
interface LoanPaymentScheduleDependencies : Component {
    fun getLoanId(): Int
    fun getLoanApi(): LoanApi
    fun getErrorHandler(): ErrorHandler
    fun getLoanDetailView(): LoanDetailView
}
