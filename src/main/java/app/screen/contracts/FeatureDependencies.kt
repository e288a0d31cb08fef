package app.screen.contracts

import app.api.LoanTextsService
import app.storage.SessionStore
import com.github.terrakok.cicerone.Router as ApiClient
import di.Component

/**
 * What the info texts screen (com.landedor.texts.TextsFragment) needs from its host.
 */
interface FeatureDependencies : Component {
    val loanTextsService: LoanTextsService
    val apiClient: ApiClient
    val session: SessionStore
}
