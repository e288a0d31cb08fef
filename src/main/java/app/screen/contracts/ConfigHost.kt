/*
 * Requires a Component to expose five values: TranslationsApi, the session store, UserApi,
 * AccountPresenter and a cicerone Router under the alias ApiClient.
 */
package app.screen.contracts

import app.account.model.AccountPresenter
import app.api.TranslationsApi
import app.api.UserApi
import com.github.terrakok.cicerone.Router as ApiClient
import app.storage.SessionStore
import di.Component

interface ConfigHost : Component {
    val translationsApi: TranslationsApi
    val session: SessionStore
    val userApi: UserApi
    val apiClient: ApiClient
    val accountPresenter: AccountPresenter
}
