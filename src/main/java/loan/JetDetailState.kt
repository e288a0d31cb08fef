/*
 * Component contract supplying an error handler, the loan API, a loan detail view and a tab index.
 */
package loan

import app.api.LoanApi
import app.dialog.ErrorHandler
import di.Component
import loan.detail.view.LoanDetailView

interface JetDetailState : Component {

    fun errorHandler(): ErrorHandler

    fun loanApi(): LoanApi

    val tabIndex: Int

    fun loanDetailView(): LoanDetailView
}
