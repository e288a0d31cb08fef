/*
 * Requires a Component to expose the session store, LoanTextsService and a cicerone Router aliased
 * ApiClient.
 */
package app.screen.contracts

import app.api.LoanTextsService
import com.github.terrakok.cicerone.Router as ApiClient
import app.storage.SessionStore
import di.Component

interface MediaHost : Component {
    val session: SessionStore
    val apiClient: ApiClient
    val loanTextsService: LoanTextsService
}
