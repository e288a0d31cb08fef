/*
 * Requires a Component to expose seven values: a DelegatingRequester, an ErrorHandler, the session
 * store, a ResourceProvider, an AccountService, UserApi and AccountPresenter.
 */
package app.screen.contracts

import app.account.model.AccountPresenter
import app.api.AccountService
import app.api.UserApi
import app.dialog.ErrorHandler
import app.storage.DelegatingRequester
import app.storage.ResourceProvider
import app.storage.SessionStore
import di.Component

interface SessionHost : Component {
    val requester: DelegatingRequester
    val errorHandler: ErrorHandler
    val session: SessionStore
    val resourceProvider: ResourceProvider
    val accountService: AccountService
    val userApi: UserApi
    val accountPresenter: AccountPresenter
}
