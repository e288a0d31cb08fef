/*
 * Requires an AppComponent to expose the session store, an AccountService and SystemChanges.
 * CacheHost declares the same three.
 */
package app.screen.contracts

import app.api.AccountService
import app.storage.SessionStore
import app.storage.SystemChanges
import di.AppComponent

interface TrackerHost : AppComponent {
    val session: SessionStore
    val accountService: AccountService
    val systemChanges: SystemChanges
}
