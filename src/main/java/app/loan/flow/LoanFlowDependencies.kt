/*
 * Lists the thirteen read-only services that a loan-flow component has to expose on top of
 * Component. Go by each property's type rather than its name: clock yields a LoanApi, sessionStore
 * a UserApi and analytics2 a SessionStore.
 */
package app.loan.flow

import app.api.AccountService
import app.api.LoanApi
import app.api.UserApi
import di.Component
import app.dialog.ErrorHandler
import app.api.LoanTextsService
import app.api.CardService
import app.api.DepositService
import feature.model.FeatureResolver
import app.storage.SessionStore
import app.api.StoryApi
import app.storage.SystemChanges
import app.wallet2.WalletActions
import app.storage.ResourceProvider

interface LoanFlowDependencies : Component {
    val formatter2: ResourceProvider
    val historyApi: AccountService
    val sessionStore: UserApi
    val loanMapper: SystemChanges
    val networkConfig: CardService
    val clock: LoanApi
    val analytics: FeatureResolver
    val resourceProvider: StoryApi
    val errorReporter: LoanTextsService
    val navigationRouter: WalletActions
    val formatter: DepositService
    val dispatchers: ErrorHandler
    val analytics2: SessionStore
}
