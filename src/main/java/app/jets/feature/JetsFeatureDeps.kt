/*
 * Component contract listing what the jets feature obtains: four properties and two getter
 * functions. Each is typed as an error handler, session store, account service, loan API, loan
 * texts service or loan calculator view.
 */
package app.jets.feature

import app.api.AccountService
import app.api.LoanApi
import app.api.LoanTextsService
import app.dialog.ErrorHandler
import loan.calculator.LoanCalculatorView
import app.storage.SessionStore
import di.Component

interface JetsFeatureDeps : Component {
    val searchApi: ErrorHandler
    val stateStore: SessionStore
    val filterStore: AccountService
    fun getClock(): LoanApi
    val catalog: LoanTextsService
    fun getAnalytics(): LoanCalculatorView
}
