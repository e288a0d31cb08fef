/*
 * Requires an AppComponent to expose the session store, an AccountService and SystemChanges.
 */
package app.screen.contracts

import app.api.AccountService
import app.storage.SessionStore
import app.storage.SystemChanges
import di.AppComponent

interface CacheHost : AppComponent {
    val session: SessionStore
    val accountService: AccountService
    val systemChanges: SystemChanges
}
