/*
 * Extends Component with five getters, each returning one object by its type: a currency picker
 * view, error handler, deposit service, delegating requester and account presenter.
 */
package deposit.about.di

import app.account.model.AccountPresenter
import app.api.DepositService
import app.storage.DelegatingRequester
import app.dialog.ErrorHandler
import app.exchange.view.CurrencyPickerView
import di.Component

interface DepositAboutDependencies : Component {

    fun getDataSource(): CurrencyPickerView

    fun getRouter(): ErrorHandler

    fun getSettings(): DepositService

    fun getRequester(): DelegatingRequester

    fun getAccountPresenter(): AccountPresenter
}
