/*
 * Drives email verification as an Elm-style feature. The reducer turns each action into new State
 * and may emit an intent. The actor runs that intent against the user API and returns a follow-up
 * action plus optional news for the screen. The retry timer's remaining seconds stream back in as
 * SetResendCodeTime actions. The timer starts on creation and again after each successful resend.
 */
package app.injection.quote

import app.api.UserApi
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.injection.quote.MailVerifyFeature.Action
import app.injection.quote.MailVerifyFeature.Intent2
import app.injection.quote.MailVerifyFeature.Result
import app.injection.quote.MailVerifyFeature.State
import app.storage.RetryTimer
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

class MailVerifyFeature(
    userApi: UserApi,
    val timer: RetryTimer,
    errorHandler: ErrorHandler,
) : ElmFeature<State, Intent2, Action, Result>(
    initialState = State(),
    reducer = { action: Action, state: State ->
        when (action) {
            is Action.Verify -> Update(state.copy(isLoading = true), Intent2.Verify(action.code))

            // For example, with retryTime = 30 and isLoading = false the request is still dropped,
            // because either condition alone blocks it.
            Action.SendCodeAction -> {
                // Resending is ignored while a request is running or the retry timer is active
                if (state.retryTime != null || state.isLoading)
                    Update()
                else
                    Update(
                        state.copy(isLoading = true),
                        Intent2.ResendIntent
                    )
            }

            is Action.SetResendCodeTime -> Update(state.copy(retryTime = action.time))

            // Clears the loading flag once a verify attempt finishes, whatever its outcome, or
            // once a resend fails.
            Action.DismissAction -> Update(state.copy(isLoading = false))

            is Action.CloseAction -> {
                // Restarts the retry timer after a successful resend, so its remaining seconds
                // come back through SetResendCodeTime and block further resends while retryTime is
                // non-null.
                timer.startTimer()
                Update(state.copy(isLoading = false))
            }
        }
    },
    actor = { intent ->
        when (intent) {
            is Intent2.Verify -> {
                // Any Throwable from confirmEmail is caught, so isLoading is reset through
                // DismissAction in both branches and a failure reaches the screen as a message.
                try {
                    userApi.confirmEmail(intent.code)
                    SideEffect(
                        msg = Action.DismissAction,
                        news = Result.Success
                    )
                } catch (e: Throwable) {
                    SideEffect(
                        msg = Action.DismissAction,
                        news = Result.Failure(errorHandler.handleError(e))
                    )
                }
            }

            is Intent2.ResendIntent -> {
                // A successful resend sends CloseAction with no news, and a failed one is reported
                // the same way as a failed verify.
                try {
                    userApi.sendVerificationCode()
                    SideEffect(
                        msg = Action.CloseAction
                    )
                } catch (e: Throwable) {
                    SideEffect(
                        msg = Action.DismissAction,
                        news = Result.Failure(errorHandler.handleError(e))
                    )
                }
            }
        }
    },
    subscriptions = setOf(
        timer.remainingSeconds
            .asStateFlow()
            .map { retryTime ->
                Action.SetResendCodeTime(retryTime)
            }
    )
) {

    // Cancels the timer's coroutine context before the base class disposes the feature.
    override fun dispose() {
        timer.coroutineContext.cancel()
        super.dispose()
    }

    // retryTime holds the timer's latest value, and any non-null value disables resending.
    data class State(
        val isLoading: Boolean = false,
        val retryTime: Int? = null
    )

    // Intents are the work the reducer hands to the actor, and each maps to one user API call.
    sealed class Intent2 {
        data class Verify(val code: String) : Intent2()
        object ResendIntent : Intent2()
    }

    sealed class Action {
        data class Verify(val code: String) : Action()
        object SendCodeAction : Action()
        data class SetResendCodeTime(val time: Int?) : Action()
        object DismissAction : Action()
        object CloseAction : Action()
    }

    sealed class Result {
        object Success : Result()
        data class Failure(val message: String) : Result()
    }

    // The countdown starts as soon as the feature is created, not only after a resend.
    init {
        timer.startTimer()
    }
}
