/*
 * Requires an AppComponent to expose five values: the session store, a ResourceProvider, an
 * AccountService, LoanApi and LoanTextsService.
 */
package app.screen.contracts

import app.api.AccountService
import app.api.LoanApi
import app.api.LoanTextsService
import app.storage.ResourceProvider
import app.storage.SessionStore
import di.AppComponent

interface MediaStoreHost : AppComponent {
    val session: SessionStore
    val resourceProvider: ResourceProvider
    val accountService: AccountService
    val loanApi: LoanApi
    val loanTextsService: LoanTextsService
}
