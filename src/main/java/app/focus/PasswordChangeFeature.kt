/*
 * Runs a password-change screen as an Elm-style loop: the reducer maps each Intent to a new State
 * and an optional Effect, and the actor runs that Effect against the APIs, answering with a
 * follow-up Intent (msg), a one-off Result (news), or both. Submit is the initial action. It sets
 * loading and issues Dismiss, which loads story 6 and feeds it back through SetPasswordStory. The
 * new-password and confirmation checks run directly in the reducer, while the old-password length
 * check and the password change itself go through the actor. A preferences flag, shared by
 * SetPasswordStory and HideAdviceMessage, controls the advice message.
 */
package app.focus

import app.api.StoryApi
import app.api.UserApi
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.storage.ResourceProvider
import app.storage.SessionStore
import app.ui.ResultUtils.collectValid
import app.ui.ResultUtils.fold
import app.ui.ResultUtils.ofPredicate
import com.landedor.entity.stories.Story
import java.util.regex.Pattern
import landedor.com.R

class PasswordChangeFeature(
    userApi: UserApi,
    storyApi: StoryApi,
    errorHandler: ErrorHandler,
    resourceProvider: ResourceProvider,
    sessionStore: SessionStore
) : ElmFeature<PasswordChangeFeature.State, PasswordChangeFeature.Effect, PasswordChangeFeature.Intent, PasswordChangeFeature.Result>(
    initialState = State(),
    initialActions = setOf(Intent.Submit),
    reducer = { effect, state ->
        when (effect) {
            is Intent.ValidateOldPassword -> Update(cmd = Effect.ValidateOldPassword(effect.password))
            is Intent.ValidateNewPassword -> Update(
                state.copy(
                    isPasswordNotShort = effect.password.length >= MIN_PASSWORD_SIZE,
                    isPasswordContainsLetter = Pattern.compile(REGEX_EN_LETTERS).matcher(effect.password).matches(),
                    isPasswordContainsDigit = Pattern.compile(REGEX_DIGITS).matcher(effect.password).matches(),
                    isPasswordContainsSpecialSymbol = Pattern.compile(REGEX_SPECIAL_SYMBOLS).matcher(effect.password).matches()
                )
            )
            is Intent.ValidateConfirmPassword -> Update(
                state.copy(
                    isPasswordsMatch = effect.newPassword == effect.confirmPassword
                )
            )
            is Intent.ChangePassword -> Update(
                state.copy(
                    isLoading = true
                ),
                cmd = Effect.SetPassword(effect.old, effect.new)
            )
            is Intent.SetOldPasswordValidationState -> Update(
                state.copy(
                    isOldPasswordNotShort = effect.isValidated
                )
            )
            // Loading stays true until SetPasswordStory arrives or a failure sends Reset.
            Intent.Submit -> Update(
                state.copy(
                    isLoading = true
                ),  cmd = Effect.Dismiss
            )
            is Intent.SetPasswordStory -> Update(
                state.copy(
                    isLoading = false,
                    passwordStory = effect.story,
                    isAdviceMessageVisible = !sessionStore.userDataPrefs
                        .getBoolean("is_change_password_message_hidden", false)
                )
            )
            // The actor sends this together with a Failure result, so the screen leaves the
            // loading state after an error.
            Intent.Reset -> Update(
                state.copy(
                    isLoading = false
                )
            )
            // The flag written here is the one SetPasswordStory reads, so once hidden the message
            // stays hidden on later loads.
            Intent.HideAdviceMessage -> {
                with(sessionStore.userDataPrefs.edit()) {
                    putBoolean("is_change_password_message_hidden", true)
                    // apply() stores the flag asynchronously, and the state is hidden at once
                    // without waiting for the write.
                    apply()
                }

                Update(state.copy(isAdviceMessageVisible = false))
            }
        }
    },
    actor = {
        when (it) {
            is Effect.SetPassword -> runCatching { userApi.changePassword(it.old, it.new) }
                .fold(
                    { message ->
                        SideEffect(
                            news = Result.PasswordChanged(
                                message.ifEmpty { resourceProvider.getString(R.string.success) }
                            )
                        )
                    },
                    { e -> SideEffect(news = Result.Failure(errorHandler.handleError(e)), msg = Intent.Reset) }
                )
            is Effect.ValidateOldPassword -> collectValid(it.password
                .ofPredicate(ValidationError.GenericError) { s -> s.length >= MIN_PASSWORD_SIZE })
                .fold(
                    { SideEffect(msg = Intent.SetOldPasswordValidationState(true)) },
                    { errors -> SideEffect(msg = Intent.SetOldPasswordValidationState(false), news = Result.ValidationErrors(errors))}
                )
            // Any Throwable from the fetch, not only API errors, becomes a Failure result plus
            // Reset.
            Effect.Dismiss -> try {
                 SideEffect(
                     msg = Intent.SetPasswordStory(storyApi.getStory(6))
                 )
            } catch (e: Throwable) {
                SideEffect(news = Result.Failure(errorHandler.handleError(e)), msg = Intent.Reset)
            }
        }
    }
) {

    // Every flag starts false. One ValidateNewPassword sets all four new-password flags, e.g.
    // "abcdefghij1" gives not-short true (11 ≥ 10), letter true, digit true, special false.
    data class State(
        val isLoading: Boolean = false,
        val isPasswordNotShort: Boolean = false,
        val isPasswordContainsLetter: Boolean = false,
        val isPasswordContainsDigit: Boolean = false,
        val isPasswordContainsSpecialSymbol: Boolean = false,
        val isPasswordsMatch: Boolean = false,
        val isOldPasswordNotShort: Boolean = false,
        val isAdviceMessageVisible: Boolean = false,
        val passwordStory: Story? = null
    )

    // ValidateOldPassword replies with SetOldPasswordValidationState. When the password is too
    // short, it also emits ValidationErrors holding GenericError.
    sealed class Effect {
        data class ValidateOldPassword(val password: String) : Effect()
        data class SetPassword(val old: String, val new: String) : Effect()
        object Dismiss : Effect()
    }

    sealed class Intent {
        object Submit : Intent()
        object Reset : Intent()
        object HideAdviceMessage : Intent()
        data class ValidateOldPassword(val password: String) : Intent()
        data class ValidateNewPassword(val password: String) : Intent()
        data class ValidateConfirmPassword(val newPassword: String, val confirmPassword: String) : Intent()
        data class ChangePassword(val old: String, val new: String) : Intent()
        data class SetOldPasswordValidationState(val isValidated: Boolean) : Intent()
        data class SetPasswordStory(val story: Story) : Intent()
    }

    // PasswordChanged carries the API's message, or the R.string.success text when that message is
    // empty.
    sealed class Result {
        data class PasswordChanged(val message: String) : Result()
        data class Failure(val message: String) : Result()
        data class ValidationErrors(val errors: List<ValidationError>) : Result()
    }

    sealed class ValidationError {
        object GenericError : ValidationError()
    }

    // Each pattern is wrapped in .* because matcher().matches() must match the whole string, so
    // every check really tests for at least one such character anywhere. The special set is only
    // !, $, # and %, so "pass@word" counts as having none.
    companion object {
        const val REGEX_DIGITS = ".*[0-9].*"
        const val REGEX_EN_LETTERS = ".*[a-zA-Z].*"
        const val REGEX_SPECIAL_SYMBOLS = ".*[!\$#%].*"
        /**
         * Used by both the new-password check and the old-password check in the actor: 9
         * characters fail and 10 pass.
         */
        const val MIN_PASSWORD_SIZE = 10
    }
}
