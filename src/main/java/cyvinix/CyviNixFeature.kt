/*
 * Runs a one-shot account deletion as a reducer-and-actor feature. Start sets the loading flag and
 * emits ShowLoading. The actor ignores its input, calls deleteAccount, and sends Complete back
 * together with a one-off Event. State holds only the loading flag, and the outcome reaches the
 * view as Deleted or Failure.
 */
package cyvinix

import app.api.UserApi
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update

class CyviNixFeature(api: UserApi, errorHandler: ErrorHandler) :
    ElmFeature<CyviNixFeature.State, CyviNixFeature.Effect,
            CyviNixFeature.Intent,
            CyviNixFeature.Event>(
        initialState = State(),
        reducer = { action, state ->
            when (action) {
                Intent.Start -> Update(state.copy(isLoading = true), Effect.ShowLoading)
                // Clears the flag on either outcome, since the actor sends Complete after both
                // success and failure.
                Intent.Complete -> Update(state.copy(isLoading = false))
            }
        },
        actor = { _ ->
            runCatching { api.deleteAccount() }
                .fold(
                    onSuccess = {
                        SideEffect(Intent.Complete, Event.Deleted)
                    },
                    onFailure = {
                        SideEffect(Intent.Complete, Event.Failure(errorHandler.handleError(it)))
                    }
                )
        }
    ) {

    sealed class Intent {

        object Start : Intent()

        object Complete : Intent()
    }

    sealed class Effect {

        object ShowLoading : Effect()
    }

    data class State(
        val isLoading: Boolean = false
    )

    sealed class Event {

        object Deleted : Event()

        /**
         * Holds the text that errorHandler.handleError returned for the thrown error.
         */
        data class Failure(val message: String) : Event()
    }
}
