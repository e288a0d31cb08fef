/*
 * Dependency contract for the account detail feature, exposing its router, error handler, session
 * store, resource provider, account service and account presenter as getters.
 */
package app.accountdetail

import app.account.model.AccountPresenter
import app.api.AccountService
import app.dialog.ErrorHandler
import app.storage.DelegatingRequester
import app.storage.ResourceProvider
import app.storage.SessionStore
import di.Component

interface DetailAccountDependencies : Component {

    fun getRouter(): DelegatingRequester

    fun getDispatchers(): ErrorHandler

    fun getAnalytics2(): SessionStore

    fun getFormatter2(): ResourceProvider

    fun getHistoryApi(): AccountService

    fun getTransactionApi(): AccountPresenter

}
