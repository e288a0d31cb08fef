/*
 * Drives a registration screen as an Elm-style loop. The reducer turns each Action into a new
 * State and, where needed, an Effect. The actor runs each Effect (validation, sign-up or fetching
 * terms) and returns a SideEffect, which can carry a follow-up Action (msg) and a one-off Result
 * (news). LoadTerms is queued at start, so the terms fetch runs before any user input. Password
 * strength and confirmation are checked in the reducer; name and email checks run in the actor,
 * and failures are reported as a ValidationError.
 */
package register

import android.util.Patterns
import app.api.AuthService
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.ui.ResultUtils.collectValid
import app.ui.ResultUtils.fold
import app.ui.ResultUtils.ofPredicate
import utils.orZero
import com.landedor.entity.Stateful
import com.landedor.entity.Term
import kotlinx.coroutines.delay
import java.util.regex.Pattern

/**
 * The password flags are recomputed on every ValidatePassword. For example, "abc123!xyz" has
 * length 10, so it passes the length check, and it also has a letter, a digit and '!'. All four
 * flags are true. The passwords match only when neither is blank and both are equal after
 * trimming. So " pass " and "pass" match, but two blank strings do not.
 */
class RegisterFeature(
    authService: AuthService,
    errorHandler: ErrorHandler
) : ElmFeature<RegisterFeature.State, RegisterFeature.Effect, RegisterFeature.Action, RegisterFeature.Result>(
    initialState = RegisterFeature.State(),
    initialActions = setOf(RegisterFeature.Action.LoadTerms),
    reducer = { action, state ->
        when (action) {
            is RegisterFeature.Action.ValidateName -> Update(
                cmd = RegisterFeature.Effect.ValidateName(action.name)
            )
            is RegisterFeature.Action.ValidateEmail -> Update(cmd = RegisterFeature.Effect.ValidateEmail(action.email))
            is RegisterFeature.Action.ValidateAndRegister -> Update(
                cmd = RegisterFeature.Effect.ValidateAndRegister(
                    action.name, action.email, action.password, action.passwordConfirm
                )
            )
            is RegisterFeature.Action.Register -> Update(
                state = state.copy(isLoading = true),
                cmd = RegisterFeature.Effect.Register(action.name, action.email, action.password)
            )
            is RegisterFeature.Action.ValidatePassword -> Update(
                state = state.copy(
                    isPasswordNotShort = action.password.length >= 10,
                    isPasswordContainsLetter = Pattern.compile(".*[a-zA-Z].*").matcher(action.password).matches(),
                    isPasswordContainsDigit = Pattern.compile(".*[0-9].*").matcher(action.password).matches(),
                    isPasswordContainsSpecialSymbol = Pattern.compile(".*[!\$#%].*").matcher(action.password).matches()
                )
            )
            is RegisterFeature.Action.ValidateConfirmPassword -> Update(
                state = state.copy(
                    isPasswordsMatch = action.password.isNotBlank() && action.passwordConfirm.isNotBlank() && action.password.trim() == action.passwordConfirm.trim()
                )
            )
            // Only isLoading is reset here; the password flags and terms keep their values. The
            // actor sends this when signUp throws, so the loading indicator stops while the
            // Failure result shows the message.
            RegisterFeature.Action.ClearErrors -> Update(
                state = state.copy(isLoading = false)
            )

            is RegisterFeature.Action.LoadTerms -> Update(
                state = state.copy(isTermsLoading = true, isTermsError = false),
                cmd = RegisterFeature.Effect.Idle
            )
            is RegisterFeature.Action.Wait -> {
                // Wait is reached only after getTerms has thrown. The reducer suspends 750 ms
                // before it clears the loading flag and sets isTermsError.
                delay(750)
                Update(
                    state = state.copy(isTermsLoading = false, isTermsError = true)
                )
            }
            is RegisterFeature.Action.SetTerms -> {
                // This uses the same 750 ms pause as the error path. Each Term is wrapped in
                // Stateful, and the loading and error flags are both cleared.
                delay(750)
                Update(
                    state = state.copy(isTermsLoading = false, isTermsError = false, terms = action.terms.map(::Stateful))
                )
            }
            is RegisterFeature.Action.ChangeTermAcceptedState -> Update(
                state = state.copy(terms = state.terms.map {
                    // The selection is flipped on every entry whose item equals the given term,
                    // and all other entries are kept as they are. If two entries are equal, both
                    // flip.
                    if (it.item == action.term) it.copy(isSelected = !it.isSelected) else it
                })
            )
        }
    },
    actor = { effect ->
        when (effect) {
            is RegisterFeature.Effect.ValidateAndRegister -> {
                // A name passes when it has at least three letter characters. "Jo-3" has two
                // letters and fails, while "Anna" passes.
                val resultName =
                    effect.name.ofPredicate(RegisterFeature.ValidationRule.NameRule) { it.filter { c -> c.isLetter() }.length.orZero() >= 3 }
                val resultEmail = effect.email.ofPredicate(RegisterFeature.ValidationRule.EmailRule) { it.isNotEmpty() }
                val resultPassword  = effect.email.ofPredicate(RegisterFeature.ValidationRule.PasswordRule) { Patterns.EMAIL_ADDRESS.matcher(it).matches() }

                // The valid branch sends a Register action with all four fields. The reducer then
                // sets isLoading and issues the Register effect. The invalid branch sends the
                // ValidationRule list as a ValidationError result.
                collectValid(
                        resultName,
                        resultEmail,
                        resultPassword
                    ).fold(
                    onValid = { SideEffect(RegisterFeature.Action.Register(effect.name, effect.email, effect.password, effect.passwordConfirm)) },
                    onInvalid = { SideEffect(news = RegisterFeature.Result.ValidationError(it)) }
                )
            }

            is RegisterFeature.Effect.Register ->
                @Suppress("USELESS_CAST")
                try {
                    // signUp may throw; any Throwable goes to the catch branch. On success, the
                    // emitted result carries the email that was submitted.
                    authService.signUp(effect.name, effect.email, effect.password)
                    SideEffect(news = RegisterFeature.Result.RegisterSuccess(effect.email) as RegisterFeature.Result)
                } catch (e: Throwable) {
                    // On failure, this sends both a follow-up action and a result. ClearErrors
                    // drops isLoading, and Failure carries the text that errorHandler builds from
                    // the exception.
                    SideEffect(
                        msg = RegisterFeature.Action.ClearErrors,
                        news = RegisterFeature.Result.Failure(errorHandler.handleError(e)) as RegisterFeature.Result
                    )
                }

            is RegisterFeature.Effect.ValidateName ->
                collectValid(
                        effect.name.ofPredicate(RegisterFeature.ValidationRule.NameRule) { it.filter { c -> c.isLetter() }.length.orZero() >= 3 }
                    ).fold(
                    onValid = { SideEffect() },
                    onInvalid = { SideEffect(news = RegisterFeature.Result.ValidationError(it)) }
                )
            is RegisterFeature.Effect.ValidateEmail    ->
                collectValid(
                        effect.email.ofPredicate(RegisterFeature.ValidationRule.PasswordRule) { Patterns.EMAIL_ADDRESS.matcher(it).matches() },
                        effect.email.ofPredicate(RegisterFeature.ValidationRule.EmailRule) { it.isNotEmpty() }
                    ).fold(
                    onValid = { SideEffect() },
                    onInvalid = { SideEffect(news = RegisterFeature.Result.ValidationError(it)) }
                )

            is RegisterFeature.Effect.Idle ->
                try {
                    // Idle is the effect LoadTerms issues, so it performs the terms fetch. The
                    // cast widens SetTerms to Action, so the SideEffect is typed on the Action
                    // base class.
                    @Suppress("USELESS_CAST")
                    SideEffect(msg = RegisterFeature.Action.SetTerms(authService.getTerms()) as RegisterFeature.Action)
                } catch (e: Throwable) {
                    // Wait makes the reducer show the terms error after its delay. The Failure
                    // result reports the message at the same time.
                    SideEffect(msg = RegisterFeature.Action.Wait, news = RegisterFeature.Result.Failure(errorHandler.handleError(e)) as RegisterFeature.Result)
                }

        }
    }
) {

    // These are the inputs the reducer accepts. Register, Wait, SetTerms and ClearErrors are also
    // sent back by the actor as follow-ups.
    sealed class Action {
        data class ValidateName(val name: String) : Action()
        data class ValidateEmail(val email: String) : Action()
        data class ValidatePassword(val password: String) : Action()
        data class ValidateConfirmPassword(val password: String, val passwordConfirm: String) : Action()
        data class ValidateAndRegister(val name: String, val email: String, val password: String, val passwordConfirm: String) : Action()
        /**
         * passwordConfirm is carried here, but the reducer does not pass it on to Effect.Register.
         */
        data class Register(val name: String, val email: String, val password: String, val passwordConfirm: String) : Action()
        object LoadTerms : Action()
        object Wait : Action()
        data class SetTerms(val terms: List<Term>) : Action()
        data class ChangeTermAcceptedState(val term: Term) : Action()
        object ClearErrors : Action()
    }

    // These are the tasks the actor runs. Idle stands for fetching the terms.
    sealed class Effect {
        object Idle : Effect()
        data class Register(val name: String, val email: String, val password: String) : Effect()
        data class ValidateAndRegister(val name: String, val email: String, val password: String, val passwordConfirm: String) : Effect()
        data class ValidateEmail(val email: String): Effect()
        data class ValidateName(val name: String): Effect()
    }

    // These are one-off outcomes sent as news, not kept in State.
    sealed class Result {
        data class Failure(val message: String) : Result()
        data class ValidationError(val errors: List<ValidationRule>) : Result()
        data class RegisterSuccess(val mail: String) : Result()
    }

    // All flags start false and the terms list is empty. The password flags stay false until the
    // first ValidatePassword.
    data class State(
        val isLoading: Boolean = false,
        val isPasswordNotShort: Boolean = false,
        val isPasswordContainsLetter: Boolean = false,
        val isPasswordContainsDigit: Boolean = false,
        val isPasswordContainsSpecialSymbol: Boolean = false,
        val isPasswordsMatch: Boolean = false,
        val isTermsLoading: Boolean = false,
        val isTermsError: Boolean = false,
        val terms: List<Stateful<Term>> = listOf(),
    )

    // These tags name the check that failed inside a ValidationError.
    sealed class ValidationRule {
        object EmailRule : ValidationRule()
        object PasswordRule : ValidationRule()
        object NameRule : ValidationRule()
    }
}
