/*
 * Turns a repay request into one account-service call while tracking a loading flag. Action.Repay
 * passes through the reducer, which sets isLoading and issues Command.Repay. The actor then runs
 * the call, and either outcome returns Action.Reset, which clears the flag, along with a Result
 * for the screen. On success the response is stamped with the local date and time before it is
 * emitted to systemChanges.
 */
package vellavex.ui

import app.api.AccountService
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.storage.RepayResponseEmitter
import app.storage.SessionStore
import app.storage.SystemChanges
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import vellavex.ui.VellaVexFeature.Action
import vellavex.ui.VellaVexFeature.Command
import vellavex.ui.VellaVexFeature.Result
import vellavex.ui.VellaVexFeature.State

/**
 * On success the action is first recorded in sessionStore. The date then uses the pattern
 * yyyy.MM.dd and the time HH:mm in the device locale, so five past nine in the morning becomes
 * 09:05.
 */
internal class VellaVexFeature @Inject constructor(
    accountService: AccountService,
    errorHandler: ErrorHandler,
    systemChanges: SystemChanges,
    sessionStore: SessionStore,
) : ElmFeature<VellaVexFeature.State, VellaVexFeature.Command, VellaVexFeature.Action, VellaVexFeature.Result>(
    initialState = State(),
    actor = {
        when (it) {
            is Command.Repay -> runCatching { accountService.repay(it.landedorNumber) }
                .fold(
                    onSuccess = { response ->
                        sessionStore.recordSuccessAction()
                        val responseToEmit = response.copy(
                            date = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(Date()),
                            time = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Calendar.getInstance().time)
                        )
                        RepayResponseEmitter(systemChanges, responseToEmit).emit()
                        SideEffect(Action.Reset, Result.Success)
                    },
                    onFailure = { throwable -> SideEffect(Action.Reset, Result.Failure(errorHandler.handleError(throwable))) }
                )
        }
    },
    reducer = { action: Action, state: State ->
        when (action) {
            is Action.Repay ->  Update(state.copy(isLoading = true), Command.Repay(action.landedorNumber))
            is Action.Reset -> Update(state.copy(isLoading = false))
        }
    }
) {

    data class State(
        val isLoading: Boolean = false
    )

    // Repay is the only subclass, so the actor's when needs no else branch.
    sealed class Command {
        data class Repay(val landedorNumber: String) : Command()
    }

    sealed class Action {
        data class Repay(val landedorNumber: String): Action()
        object Reset : Action()
    }

    sealed class Result {
        /**
         * message holds the text that errorHandler produced from the caught throwable.
         */
        data class Failure(val message: String): Result()
        object Success: Result()
    }
}
