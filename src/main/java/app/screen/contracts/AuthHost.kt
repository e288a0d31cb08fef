/*
 * Declares eight values an AppComponent must expose. Beside the session, resource, account, user,
 * story and loan-text services, these include SurveyApi and a ScopeProvider.
 */
package app.screen.contracts

import app.api.AccountService
import app.api.LoanTextsService
import app.api.StoryApi
import app.api.SurveyApi
import app.api.UserApi
import app.common.ui.ScopeProvider
import app.storage.ResourceProvider
import app.storage.SessionStore
import di.AppComponent

interface AuthHost : AppComponent {
    val surveyApi: SurveyApi
    val scopeProvider: ScopeProvider
    val session: SessionStore
    val resourceProvider: ResourceProvider
    val accountService: AccountService
    val userApi: UserApi
    val storyApi: StoryApi
    val loanTextsService: LoanTextsService
}
