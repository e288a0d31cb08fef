package deposits2.di

import app.account.model.AccountPresenter
import app.api.DepositService
import app.dialog.ErrorHandler
import app.storage.DelegatingRequester
import di.Component

/**
 * What the deposits list needs from its flow: the deposit service and error handler (the names
 * app.di.AppComponent gives them) and the flow's requester and presenter for navigation.
 */
interface DepositsDependencies : Component {
    fun getSettings(): DepositService
    fun getRouter3(): ErrorHandler
    fun getRequester(): DelegatingRequester
    fun getAccountPresenter(): AccountPresenter
}
