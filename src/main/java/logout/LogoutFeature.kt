/*
 * Runs a one-shot logout: the Init action makes the reducer issue Result.Finished, the actor
 * ignores its input, calls logout2 and answers with Confirm either way, and Confirm marks the
 * state completed.
 */
package logout

import app.api.AuthService
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update

class LogoutFeature(
    authService: AuthService,
) : ElmFeature<LogoutFeature.State, LogoutFeature.Result, LogoutFeature.Action, Any>(
    initialState = State(isCompleted = false),
    initialActions = setOf(Action.Init),
    actor = {
        _ ->
        // Logout completes whether or not the request succeeds
        runCatching { authService.logout2() }.fold(
            onSuccess = { SideEffect(Action.Confirm) },
            onFailure = { SideEffect(Action.Confirm) },
        )
    },
    reducer = { action, state ->
        when (action) {
            // Init leaves state unchanged and only issues the Result.Finished command.
            Action.Init -> Update(
                cmd = Result.Finished
            )
            // Confirm is the only action that sets isCompleted to true, which the dialog watches
            // to end the flow.
            Action.Confirm -> Update(
                state = state.copy(
                    isCompleted = true
                )
            )
        }
    }
) {

    data class State(val isCompleted: Boolean = false)

    sealed class Action {
        object Init : Action()
        object Confirm : Action()
    }

    sealed class Result {
        object Finished : Result()
    }

}
