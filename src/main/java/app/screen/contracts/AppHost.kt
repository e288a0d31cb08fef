/*
 * Requires an AppComponent to expose eleven values: the session store and resource provider, the
 * account, user, card, loan, story, loan-text and deposit services, SystemChanges, and a
 * FeatureResolver named config. FullHost declares the same eleven members in the same order.
 */
package app.screen.contracts

import app.api.AccountService
import app.api.CardService
import app.api.LoanApi
import app.api.StoryApi
import app.api.UserApi
import app.api.DepositService
import app.api.LoanTextsService
import app.storage.ResourceProvider
import app.storage.SessionStore
import app.storage.SystemChanges
import di.AppComponent
import feature.model.FeatureResolver

interface AppHost : AppComponent {
    val session: SessionStore
    val resourceProvider: ResourceProvider
    val accountService: AccountService
    val userApi: UserApi
    val systemChanges: SystemChanges
    val cardService: CardService
    val loanApi: LoanApi
    val config: FeatureResolver
    val storyApi: StoryApi
    val loanTextsService: LoanTextsService
    val depositService: DepositService
}
