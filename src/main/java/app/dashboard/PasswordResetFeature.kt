/*
 * Runs the password-reset state machine. The reducer turns intents into new state plus optional
 * effects, and the actor performs the reset request and answers with ResetSucceeded or
 * ResetFailed. Validating an email only toggles the button flag. Sending sets isLoading until the
 * actor's result intent clears it. Success also switches to the sent view, while failure
 * additionally emits a Failure event with the handled error text.
 */
package app.dashboard

import android.util.Patterns
import app.api.AuthService
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.dashboard.PasswordResetFeature.Effect
import app.dashboard.PasswordResetFeature.Event
import app.dashboard.PasswordResetFeature.Intent
import app.dashboard.PasswordResetFeature.State

class PasswordResetFeature(
  authService: AuthService,
  errorHandler: ErrorHandler
) : ElmFeature<State, Effect, Intent, Event>(
  initialState = State(),
  initialActions = emptySet(),
  reducer = { action: Intent, state: State ->
    when (action) {
      is Intent.ValidateEmail -> {
        // Any text that fails the platform email pattern disables the button; for example, "a@b"
        // fails it, and so does an empty field.
        Update(state.copy(isResetPasswordButtonEnabled = Patterns.EMAIL_ADDRESS.matcher(action.email).matches()))
      }
      is Intent.SendResetPasswordRequest -> {
        // The request effect carries the email from the intent, not from state, because State
        // stores no address.
        Update(state.copy(isLoading = true), Effect.SendResetPasswordRequest(action.email))
      }
      Intent.ResetFailed -> {
        Update(state.copy(isLoading = false))
      }
      Intent.ResetSucceeded -> {
        Update(state.copy(isLoading = false, isRequestSent = true))
      }
    }
  },
  actor = { action: Effect ->
    when(action) {
      is Effect.SendResetPasswordRequest -> try {
        authService.requestPasswordReset(action.email)
        SideEffect(Intent.ResetSucceeded)
      } catch (e: Throwable) {
        // Catching every Throwable ensures that a failed request still clears isLoading and shows
        // the message returned by errorHandler.
        SideEffect(Intent.ResetFailed, Event.Failure(errorHandler.handleError(e)))
      }
    }
  }
) {

  // All flags start false, so the form is shown with a disabled button and no spinner.
  data class State(
    val isLoading: Boolean = false,
    val isResetPasswordButtonEnabled: Boolean = false,
    val isRequestSent: Boolean = false
  )

  sealed class Intent {
    data class ValidateEmail(val email: String) : Intent()
    data class SendResetPasswordRequest(val email: String) : Intent()
    object ResetSucceeded : Intent()
    object ResetFailed : Intent()
  }

  sealed class Effect {
    data class SendResetPasswordRequest(val email: String) : Effect()
  }

  sealed class Event {
    data class Failure(val message: String) : Event()
    object NavigateBack : Event()
  }
}
