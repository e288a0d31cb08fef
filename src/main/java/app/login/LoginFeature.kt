/*
 * Drives a login screen as a reducer plus actor. The reducer turns each Intent2 into a new State
 * and an optional Command. The actor runs that command and returns a SideEffect holding an Effect
 * for the UI, a follow-up Intent2, or both. A full login goes ValidateAndLogin, then the Validate
 * command, then a LoginIn intent if every check passes, then the LoginIn command. The
 * button-enabled flag is worked out in the reducer alone, with no command.
 */
package app.login

import android.util.Patterns
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.api.AuthService
import app.api.UserApi
import app.storage.SessionStore
import app.ui.ResultUtils.collectValid
import app.ui.ResultUtils.fold
import app.ui.ResultUtils.ofPredicate
import com.landedor.entity.throwables.AccountDeletedThrowable
import com.landedor.entity.throwables.MailVerificationThrowable
import com.landedor.entity.throwables.TwoStepAuthorizationThrowable

/**
 * The four constructor dependencies are used only inside the actor lambda. The reducer reads
 * nothing but the intent and the current state.
 */
class LoginFeature(
    authService: AuthService,
    userApi: UserApi,
    sessionStore: SessionStore,
    errorHandler: ErrorHandler
) : ElmFeature<LoginFeature.State, LoginFeature.Command, LoginFeature.Intent2, LoginFeature.Effect>(
    initialState = State(),
    reducer = { intent, state ->
        when (intent) {
            is Intent2.ValidateAndLogin ->
                Update(cmd = Command.Validate(intent.email, intent.password))
            is Intent2.LoginIn ->
                Update(
                    state = state.copy(isLoading = true),
                    cmd = Command.LoginIn(intent.email, intent.password)
                )
            is Intent2.ValidateEmail ->
                Update(cmd = Command.ValidateEmail(intent.email))
            is Intent2.ValidatePassword ->
                Update(cmd = Command.ValidatePassword(intent.password))
            is Intent2.SetLoginBtnEnabledState -> Update(
                state = state.copy(
                    isLoginButtonEnabled = !(intent.email.isEmpty() || intent.password.isEmpty())
                )
            )
            // Reset clears only isLoading and keeps isLoginButtonEnabled as it was.
            Intent2.Reset -> Update(state = state.copy(isLoading = false))
        }
    },
    actor = { command ->
        when (command) {
            is Command.LoginIn -> {
                // signIn runs before getUserWithFlag. If signIn throws, the user fetch is skipped,
                // and a throw from either call ends up in error.
                val result = runCatching {
                    authService.signIn(command.email, command.password)
                    userApi.getUserWithFlag()
                }
                // On success only the Success effect is returned and no msg, so isLoading stays
                // true from the LoginIn intent.
                when (val error = result.exceptionOrNull()) {
                    null -> SideEffect(news = Effect.Success)
                    else ->
                        SideEffect(
                            msg = Intent2.Reset,
                            news = when (error) {
                                // This branch compares against a single instance by equality.
                                // TwoStepAuthorizationThrowable is matched with is, so any
                                // instance of it matches. Every other error becomes a Failure
                                // carrying the string from errorHandler.handleError.
                                AccountDeletedThrowable -> Effect.AccountDeleted
                                is TwoStepAuthorizationThrowable -> Effect.TwoStepAuthorization
                                // Also matched by equality. The email is the one typed to log in.
                                MailVerificationThrowable -> Effect.NavigateToMailVerification(
                                    command.email
                                )
                                else -> Effect.Failure(errorHandler.handleError(error))
                            }
                        )
                }
            }
            is Command.Validate -> collectValid(
                    command.email.ofPredicate(FieldError.EmailEmpty) { it.isNotEmpty() },
                    command.email.ofPredicate(FieldError.EmailInvalid) { Patterns.EMAIL_ADDRESS.matcher(it).matches() },
                    command.password.ofPredicate(FieldError.PasswordEmpty) { it.length >= 1 }
                ).fold(
                onValid = {
                    SideEffect(
                        msg = Intent2.LoginIn(command.email, command.password)
                    )
                },
                onInvalid = { SideEffect(news = Effect.ValidationErrors(it)) }
            )
            is Command.ValidateEmail -> collectValid(
                    command.email.ofPredicate(FieldError.EmailInvalid) { Patterns.EMAIL_ADDRESS.matcher(it).matches() },
                    command.email.ofPredicate(FieldError.EmailEmpty) { it.isNotEmpty() }
                ).fold(
                onValid = { SideEffect() },
                onInvalid = { SideEffect(news = Effect.ValidationErrors(it)) }
            )
            is Command.ValidatePassword -> collectValid(command.password.ofPredicate(FieldError.PasswordEmpty) { it.length >= 1 }).fold(
                onValid = { SideEffect() },
                onInvalid = { SideEffect(news = Effect.ValidationErrors(it)) }
            )
        }
    }
) {

    data class State(
        val isLoading: Boolean = false,
        val isLoginButtonEnabled: Boolean = false
    )

    sealed class Intent2 {
        data class ValidateAndLogin(val email: String, val password: String) : Intent2()
        /**
         * The reducer sets loading and signs in without validating, so validation happens only
         * when the flow starts from ValidateAndLogin.
         */
        data class LoginIn(val email: String, val password: String) : Intent2()
        data class ValidateEmail(val email: String) : Intent2()
        /**
         * Passing validation returns an empty SideEffect, and a failure returns ValidationErrors,
         * so the state never changes here.
         */
        data class ValidatePassword(val password: String) : Intent2()
        data class SetLoginBtnEnabledState(val email: String, val password: String) : Intent2()
        object Reset : Intent2()
    }

    sealed class Command {
        /**
         * An empty email fails both the EmailEmpty and the EmailInvalid predicate, because an
         * empty string does not match Patterns.EMAIL_ADDRESS.
         */
        data class Validate(val email: String, val password: String) : Command()
        data class LoginIn(val email: String, val password: String) : Command()
        /**
         * The EmailInvalid check comes before the EmailEmpty check, the reverse of the order used
         * for Validate.
         */
        data class ValidateEmail(val email: String) : Command()
        /**
         * The only password rule is a length of at least one character.
         */
        data class ValidatePassword(val password: String) : Command()
    }

    sealed class Effect {
        object Success : Effect()
        /**
         * message is the text returned by errorHandler.handleError for the caught error.
         */
        data class Failure(val message: String) : Effect()
        object AccountDeleted : Effect()
        object TwoStepAuthorization : Effect()
        /**
         * email is the address from the LoginIn command that failed.
         */
        data class NavigateToMailVerification(val email: String) : Effect()
        data class ValidationErrors(val errors: List<FieldError>) : Effect()
    }

    sealed class FieldError {
        object EmailEmpty : FieldError()
        object EmailInvalid : FieldError()
        object PasswordEmpty : FieldError()
    }
}
