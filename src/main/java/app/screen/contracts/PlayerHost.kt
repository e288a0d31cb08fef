/*
 * Requires an AppComponent to expose TranslationsApi, a ResourceProvider, an AccountService and a
 * DepositService.
 */
package app.screen.contracts

import app.api.AccountService
import app.api.DepositService
import app.api.TranslationsApi
import app.storage.ResourceProvider
import di.AppComponent

interface PlayerHost : AppComponent {
    val translationsApi: TranslationsApi
    val resourceProvider: ResourceProvider
    val accountService: AccountService
    val depositService: DepositService
}
