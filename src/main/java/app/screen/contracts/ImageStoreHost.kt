/*
 * Requires an AppComponent to expose a ResourceProvider, an AccountService and LoanApi.
 */
package app.screen.contracts

import app.api.AccountService
import app.api.LoanApi
import app.storage.ResourceProvider
import di.AppComponent

interface ImageStoreHost : AppComponent {
    val resourceProvider: ResourceProvider
    val accountService: AccountService
    val loanApi: LoanApi
}
