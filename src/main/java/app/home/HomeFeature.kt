/*
 * Drives the home screen with an Elm-style loop. The reducer maps each Action to a new State and
 * optionally an Effect. The actor runs that Effect against the user or loan text service and
 * returns one follow-up Action, or a Failure Result when the user load fails. Three subscriptions
 * turn the session user flow, auth events and loading events into actions. The reducer itself
 * reads and writes session preferences for account visibility and the last 2FA banner time, so
 * both outlive the feature. Reset2faBanner is queued once as the initial action.
 */
package app.home

import androidx.core.content.edit
import app.api.LoanTextsService
import app.api.UserApi
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.storage.SessionStore
import app.storage.SystemChanges
import app.ui.DateTimeHelper
import app.wallet2.WalletActions
import com.landedor.entity.user.Message
import com.landedor.entity.user.User
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The starting visibility comes from the same preference key that ToggleAccountVisibility writes,
 * with true used when the key is missing.
 */
class HomeFeature(
    navigator: WalletActions,
    userApi: UserApi,
    loanTextsService: LoanTextsService,
    errorHandler: ErrorHandler,
    sessionStore: SessionStore,
    systemChanges: SystemChanges
) : ElmFeature<HomeFeature.State, HomeFeature.Effect, HomeFeature.Action, HomeFeature.Result>(
    initialState = HomeFeature.State(
        isAccountVisible = sessionStore.userDataPrefs.getBoolean("is_all_account_visible", true)
    ),
    initialActions = setOf(HomeFeature.Action.Reset2faBanner),
    reducer = { action, state ->
        when (action) {

            is Action.Start -> Update(cmd = Effect.NavigateToHome)

            is Action.SetUser -> Update(state.copy(user = action.user))

            is Action.ToggleAccountVisibility -> {
                // The flipped value is written to preferences and then put into state, so a new
                // feature instance starts from the last choice; for example, true becomes false in
                // both places.
                val isAllAccountVisible = !state.isAccountVisible
                sessionStore.userDataPrefs.edit { putBoolean("is_all_account_visible", isAllAccountVisible) }
                Update(state.copy(isAccountVisible = !state.isAccountVisible))
            }

            is Action.SetUserAndVerificationEnabledState -> Update(
                state.copy(
                    is2faVerifiedBannerShouldShow = action.isVerificationEnabled.not() && DateTimeHelper.isOlderThanWeek(
                        sessionStore.appDataPrefs.getLong("last_2fa_banner_showing", 0L)
                    ),
                    user = action.user
                )
            )

            is Action.SetMessage -> Update(state.copy(message = action.message))

            is Action.Set2faVerifiedState -> Update(
                state.copy(
                    is2faVerifiedBannerShouldShow = action.isVerified.not() && DateTimeHelper.isOlderThanWeek(
                        sessionStore.appDataPrefs.getLong("last_2fa_banner_showing", 0L)
                    )
                )
            )

            // Stores the current time, so later banner checks in
            // SetUserAndVerificationEnabledState and Set2faVerifiedState measure from this
            // showing, and hides the banner right away.
            Action.Show2faBanner -> {
                sessionStore.appDataPrefs.edit { putLong("last_2fa_banner_showing", System.currentTimeMillis()) }
                Update(state.copy(is2faVerifiedBannerShouldShow = false))
            }

            is Action.ChangeHiddenOnFlipState -> Update(state.copy(isAccountsHidden = action.isHidden))

            // Emits on refreshHomeEvents in a coroutine launched on systemChanges and returns at
            // once without waiting for the emit; state is unchanged.
            Action.Start2faVerification -> {
                systemChanges.launch { systemChanges.refreshHomeEvents.emit(Unit) }
                Update()
            }

            // The banner's button opens the two-step authentication settings.
            Message.TwoFactorBannerClicked -> {
                // Calls reportError on the navigator and leaves state unchanged.
                navigator.reportError()
                Update()
            }

            // Runs at start as the initial action and on a pull to refresh, and loads the loan messages. A failed load
            // sets the message to null instead of reporting a Failure result.
            Action.Reset2faBanner -> Update(cmd = Effect.NavigateToLogin)
        }
    },
    actor = { effect ->
        when (effect) {
            is Effect.NavigateToHome -> runCatching { userApi.getUserWithFlag() }.fold(
                onSuccess = { (user, isVerificationEnabled) ->
                    SideEffect(
                        msg = Action.SetUserAndVerificationEnabledState(user = user, isVerificationEnabled = isVerificationEnabled)
                    )
                },
                onFailure = { e -> SideEffect(news = Result.Failure(errorHandler.handleError(e))) }
            )

            is Effect.NavigateToLogin -> runCatching { loanTextsService.getMessages2() }.fold(
                onSuccess = { SideEffect(msg = Action.SetMessage(message = it)) },
                onFailure = { SideEffect(msg = Action.SetMessage(message = null)) }
            )
        }
    },
    subscriptions = setOf(
        sessionStore.userFlow.map { user -> Action.SetUser(user = user) },
        systemChanges.authFlow().map { Action.Set2faVerifiedState() },
        systemChanges.loadingFlow().map { Action.ChangeHiddenOnFlipState(isHidden = it) }
    )
) {

    // isAccountVisible has no default, so the stored preference must be passed in when the State
    // is built.
    data class State(
        val isLoading: Boolean = false,
        val is2faVerifiedBannerShouldShow: Boolean = false,
        val user: User? = null,
        val message: com.landedor.entity.user.Message? = null,
        val isAccountsHidden: Boolean = false,
        val isAccountVisible: Boolean,
        val isLoansFeatureEnabled: Boolean = false
    )

    // NavigateToHome fetches the user together with its verification flag, and NavigateToLogin
    // fetches loan messages; each ends in exactly one SideEffect.
    sealed class Effect {
        object NavigateToHome : Effect()
        object NavigateToLogin : Effect()
    }

    sealed class Action {
        object Start : Action()
        object Reset2faBanner : Action()
        /**
         * Sent for every value of sessionStore.userFlow; a null replaces the user with null.
         */
        data class SetUser(val user: com.landedor.entity.user.User?) : Action()
        object ToggleAccountVisibility : Action()
        data class SetUserAndVerificationEnabledState(
            val user: com.landedor.entity.user.User?,
            val isVerificationEnabled: Boolean
        ) : Action()

        data class SetMessage(val message: com.landedor.entity.user.Message?) : Action()
        /**
         * The auth subscription sends this with the default true, which sets
         * is2faVerifiedBannerShouldShow to false whatever the stored time.
         */
        data class Set2faVerifiedState(val isVerified: Boolean = true) : Action()
        object Show2faBanner : Action()
        /**
         * Fed from loadingFlow and changes only isAccountsHidden.
         */
        data class ChangeHiddenOnFlipState(val isHidden: Boolean) : Action()
        object Start2faVerification : Action()
    }

    /** Messages the screen sends under the names of its views. */
    object Message {
        /**
         * Extends Action, so the reducer's when handles it together with the sealed actions.
         */
        object TwoFactorBannerClicked : Action()
    }

    // Failure carries the text that errorHandler produces. Only a failed user load emits it,
    // because a failed message load becomes SetMessage(null).
    sealed class Result {
        data class Failure(val message: String) : Result()
    }
}
