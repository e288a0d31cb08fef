/*
 * Requires an AppComponent to expose the session store, a ResourceProvider, an AccountService and
 * SystemChanges.
 */
package app.screen.contracts

import app.api.AccountService
import app.storage.ResourceProvider
import app.storage.SessionStore
import app.storage.SystemChanges
import di.AppComponent

interface StorageHost : AppComponent {
    val session: SessionStore
    val resourceProvider: ResourceProvider
    val accountService: AccountService
    val systemChanges: SystemChanges
}
