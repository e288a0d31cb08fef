/*
 * Requires a Component to expose UserApi, SystemChanges, AccountPresenter and a cicerone Router
 * imported under the alias ApiClient.
 */
package app.screen.contracts

import app.account.model.AccountPresenter
import app.api.UserApi
import com.github.terrakok.cicerone.Router as ApiClient
import app.storage.SystemChanges
import di.Component

interface NetworkHost : Component {
    val userApi: UserApi
    val systemChanges: SystemChanges
    val apiClient: ApiClient
    val accountPresenter: AccountPresenter
}
