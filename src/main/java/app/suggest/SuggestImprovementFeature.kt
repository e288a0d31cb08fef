/*
 * Holds the state machine behind the improvement form. A reducer turns each Intent into a new
 * State and, for a submit, a Command. The actor runs that command through UserApi and answers with
 * a SideEffect that pairs the Noop intent with a Result for the screen. Text changes only touch
 * the empty flag, while a submit sets loading and starts the call.
 */
package app.suggest

import app.api.UserApi
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update

class SuggestImprovementFeature(
    userApi: UserApi,
    errorHandler: ErrorHandler
) : ElmFeature<SuggestImprovementFeature.State, SuggestImprovementFeature.Command, SuggestImprovementFeature.Intent, SuggestImprovementFeature.Result>(
    initialState = State(),
    reducer = { intent, state ->
        when (intent) {
            is Intent.SuggestImprovement -> Update(
                state = state.copy(isLoading = true),
                cmd = Command.SuggestImprovement(intent.improvement)
            )
            is Intent.ValidateImprovement -> Update(
                state = state.copy(isImprovementEmpty = intent.improvement.isBlank())
            )
            // Every actor outcome feeds Noop back, so this is where loading ends after both
            // success and failure.
            Intent.Noop -> Update(
                state = state.copy(isLoading = false)
            )
        }
    },
    actor = { command ->
        when (command) {
            is Command.SuggestImprovement -> {
                try {
                    userApi.suggestImprovement(command.improvement)
                    SideEffect(Intent.Noop, Result.Success)
                } catch (error: Throwable) {
                    // Any Throwable becomes a Failure carrying the String that ErrorHandler builds
                    // from it.
                    SideEffect(Intent.Noop, Result.Failure(errorHandler.handleError(error)))
                }

            }
        }
    }
) {

    sealed class Intent {
        data class SuggestImprovement(val improvement: String) : Intent()
        data class ValidateImprovement(val improvement: String) : Intent()
        object Noop : Intent()
    }

    sealed class Command {
        data class SuggestImprovement(val improvement: String) : Command()
    }

    sealed class Result {
        object Success : Result()
        data class Failure(val message: String) : Result()
    }

    // Starts idle and empty, so the fragment keeps send disabled until non-blank text is typed.
    data class State(
        val isLoading: Boolean = false,
        val isImprovementEmpty: Boolean = true,
    )
}
