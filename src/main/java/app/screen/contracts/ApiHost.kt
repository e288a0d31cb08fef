/*
 * Requires a Component to expose an ErrorHandler, a CardService and a cicerone Router aliased as
 * ApiClient.
 */
package app.screen.contracts

import app.api.CardService
import com.github.terrakok.cicerone.Router as ApiClient
import app.dialog.ErrorHandler
import di.Component

interface ApiHost : Component {
    val errorHandler: ErrorHandler
    val apiClient: ApiClient
    val cardService: CardService
}
