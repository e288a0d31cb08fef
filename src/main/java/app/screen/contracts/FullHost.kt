/*
 * Requires an AppComponent to expose eleven values: session, resources, account, user, card, loan,
 * story, loan-text and deposit services, SystemChanges, and a FeatureResolver named config.
 * AppHost declares the identical list as a separate interface, so an edit to one does not carry
 * over to the other.
 */
package app.screen.contracts

import app.api.AccountService
import app.api.CardService
import app.api.DepositService
import app.api.LoanApi
import app.api.LoanTextsService
import app.api.StoryApi
import app.api.UserApi
import app.storage.ResourceProvider
import app.storage.SessionStore
import app.storage.SystemChanges
import di.AppComponent
import feature.model.FeatureResolver

interface FullHost : AppComponent {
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
