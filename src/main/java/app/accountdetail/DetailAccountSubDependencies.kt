/*
 * Has the same getters as DetailAccountDependencies minus the SessionStore one. Each returns one
 * of the detail feature's collaborators.
 */
package app.accountdetail

import app.account.model.AccountPresenter
import app.api.AccountService
import app.dialog.ErrorHandler
import app.storage.DelegatingRequester
import app.storage.ResourceProvider
import di.Component

interface DetailAccountSubDependencies : Component {

    fun getRouter(): DelegatingRequester

    fun getDispatchers(): ErrorHandler

    fun getFormatter2(): ResourceProvider

    fun getHistoryApi(): AccountService

    fun getTransactionApi(): AccountPresenter

}
