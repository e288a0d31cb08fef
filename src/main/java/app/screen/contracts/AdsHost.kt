/*
 * Declares four values an AppComponent must expose: an AccountService named
 * secondaryAccountService, the session store, UserApi and SystemChanges.
 */
package app.screen.contracts

import app.api.AccountService
import app.api.UserApi
import app.storage.SessionStore
import app.storage.SystemChanges
import di.AppComponent

interface AdsHost : AppComponent {
    val secondaryAccountService: AccountService
    val session: SessionStore
    val userApi: UserApi
    val systemChanges: SystemChanges
}
