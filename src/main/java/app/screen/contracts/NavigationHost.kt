/*
 * Requires an AppComponent to expose an AccountService and SystemChanges.
 */
package app.screen.contracts

import app.api.AccountService
import app.storage.SystemChanges
import di.AppComponent

interface NavigationHost : AppComponent {
    val accountService: AccountService
    val systemChanges: SystemChanges
}
