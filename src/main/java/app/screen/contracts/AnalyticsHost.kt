/*
 * Requires a Component to expose four values: ErrorHandler, UserApi, AccountPresenter and
 * apiClient. apiClient is typed by the cicerone Router, imported under the alias ApiClient.
 */
package app.screen.contracts

import app.account.model.AccountPresenter
import app.api.UserApi
import com.github.terrakok.cicerone.Router as ApiClient
import app.dialog.ErrorHandler
import di.Component

interface AnalyticsHost : Component {
    val errorHandler: ErrorHandler
    val userApi: UserApi
    val apiClient: ApiClient
    val accountPresenter: AccountPresenter
}
