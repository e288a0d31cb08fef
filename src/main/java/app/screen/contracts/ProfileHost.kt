/*
 * Requires an AppComponent to expose the session store, an AccountService and a CardService.
 */
package app.screen.contracts

import app.api.AccountService
import app.api.CardService
import app.storage.SessionStore
import di.AppComponent

interface ProfileHost : AppComponent {
    val session: SessionStore
    val accountService: AccountService
    val cardService: CardService
}
