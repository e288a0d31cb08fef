/*
 * Runs a launch screen as an Elm-style loop. The reducer maps each LaunchAction to a new
 * LaunchState and an optional LaunchCommand. LaunchCommandHandler, passed in as the actor, runs
 * each command and returns a SideEffect that can carry a follow-up action (msg) and a LaunchResult
 * (news). Loading leads to Proceed, which checks stored auth data, contacts the user API and
 * classifies any failure. NavigateHome leads to Reset, which clears the translations cache.
 * Navigator calls go to Dispatchers.Main in the scope supplied with each command.
 */
package app.launch2

import app.api.TranslationsApi
import app.api.UserApi
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.storage.SessionStore
import com.landedor.entity.throwables.MailVerificationThrowable
import com.landedor.entity.throwables.TwoStepAuthorizationThrowable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import events.CreateLoanEvents

class LaunchFeature(
    commandHandler: LaunchCommandHandler,
) : ElmFeature<LaunchFeature.LaunchState, LaunchFeature.LaunchCommand, LaunchFeature.LaunchAction, LaunchFeature.LaunchResult>(
    initialState = LaunchState(),
    reducer = { action, state ->
        when (action) {
            // A fresh LaunchState is built here, so starting a load also hides any visible error.
            LaunchAction.Loading -> Update(LaunchState(isLoading = true), LaunchCommand.Proceed)
            // Idle clears only loading and carries over the current error flag.
            LaunchAction.Idle -> Update(LaunchState(isLoading = false, state.isErrorVisible))
            LaunchAction.ShowError -> Update(LaunchState(isLoading = false, isErrorVisible = true))
            // NavigateHome supplies no state; it only asks the handler to run Reset.
            LaunchAction.NavigateHome -> Update(cmd = LaunchCommand.Reset)
        }
    },
    actor = commandHandler,
) {
    data class LaunchState(
        val isLoading: Boolean = false,
        val isErrorVisible: Boolean = false,
    )

    sealed interface LaunchAction {
        object Loading : LaunchAction
        object ShowError : LaunchAction
        object Idle : LaunchAction
        object NavigateHome : LaunchAction
    }

    sealed interface LaunchCommand {
        object Reset : LaunchCommand
        object Proceed : LaunchCommand
    }

    sealed interface LaunchResult {
        object Pending : LaunchResult
        object Success : LaunchResult
        data class Failure(val message: String? = null) : LaunchResult
    }

    class LaunchCommandHandler(
        private val authService: UserApi,
        private val verificationService: TranslationsApi,
        private val sessionStore: SessionStore,
        private val navigator: CreateLoanEvents,
    ) : suspend (CoroutineScope, LaunchCommand) -> SideEffect<LaunchAction, LaunchResult> {
        override suspend fun invoke(
            scope: CoroutineScope,
            command: LaunchCommand,
        ): SideEffect<LaunchAction, LaunchResult> {
            when (command) {
                LaunchCommand.Proceed -> {
                    // With no stored auth data, no API calls are made: the navigator closes and no
                    // action or result follows.
                    return if (sessionStore.getAuthData() != null) {
                        var exception: Throwable? = null
                        // Failures in the push-token and feature-toggle calls are swallowed, so
                        // they never stop the launch; only a failure in the user step below is
                        // kept.
                        try {
                            authService.sendPushToken()
                        } catch (e: Throwable) {
                            // do nothing
                        }
                        try {
                            authService.updateFeatureToggles()
                        } catch (e: Throwable) {
                            // do nothing
                        }
                        try {
                            // fetch the user only when no stored user with a valid id exists
                            sessionStore.getUser()?.takeIf { it.id != 0 }
                                ?: authService.getUser()
                        } catch (e: Throwable) {
                            // For example, if the stored user has id 0, authService.getUser()
                            // runs, and if it throws TwoStepAuthorizationThrowable, that exception
                            // decides the branch below.
                            exception = e
                        }
                        // No exception gives Success news with no action. A mail-verification
                        // failure shows a message with the stored email, or an empty string when
                        // there is none. Two-step authorization calls submit. Any other failure
                        // sends ShowError, which sets isErrorVisible and clears isLoading.
                        return when (exception) {
                            null -> SideEffect(news = LaunchResult.Success)
                            is MailVerificationThrowable -> {
                                // Navigation is launched without waiting for it, so the empty
                                // SideEffect returns straight away.
                                scope.launch(Dispatchers.Main) {
                                    navigator.showMessage(sessionStore.getAuthData()?.email.orEmpty())
                                }
                                SideEffect()
                            }
                            is TwoStepAuthorizationThrowable -> {
                                scope.launch(Dispatchers.Main) {
                                    navigator.submit()
                                }
                                SideEffect()
                            }
                            else -> SideEffect(msg = LaunchAction.ShowError)
                        }
                    } else {
                        scope.launch(Dispatchers.Main) {
                            navigator.close()
                        }
                        SideEffect()
                    }
                }

                LaunchCommand.Reset -> {
                    try {
                        // A failure to clear the cache is ignored, so Reset always ends with Idle
                        // and Pending news.
                        verificationService.clearTranslationsCache()
                    } catch (e: Throwable) {
                        //do nothing
                    }
                    return SideEffect(msg = LaunchAction.Idle, news = LaunchResult.Pending)
                }
            }
        }
    }
}
