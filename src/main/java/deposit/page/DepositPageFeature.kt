/*
 * Manages one deposit's detail page as an ElmFeature. An update function turns each intent and the
 * current state into a new state plus an optional action, and an action handler runs that action
 * and returns a SideEffect. A successful fetch maps the service response and returns it both as a
 * SetDepositDetail intent, which stores it and clears both flags, and as a SetDepositDetail event.
 * A failed fetch returns the Process intent, which sets the error flag, together with a Failure
 * event that carries the error handler's message.
 */
package deposit.page

import app.api.DepositService
import app.deposit.detail2.DepositDetailMapper
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.deposit.model3.DepositDetailPresentation
import kotlinx.coroutines.delay

class DepositPageFeature(
    depositService: DepositService,
    errorHandler: ErrorHandler,
    mapper: DepositDetailMapper,
    depositId: Int,
) : ElmFeature<DepositPageFeature.State, DepositPageFeature.Action, DepositPageFeature.Intent2, DepositPageFeature.Event>(
    State(depositId = depositId),
    emptySet(),
    {intent: Intent2, state: State ->
        when (intent) {
            // Open fetches only when no detail is loaded yet; otherwise it re-emits the stored
            // detail as an event and isLoading stays false.
            Intent2.Open -> {
                with(state) {
                    Update(
                        state.copy(
                            isLoading = depositDetailPresentation == null,
                            isError = false
                        ),
                        depositDetailPresentation?.let { Action.PropagateDepositDetail(it) }
                            ?: Action.GetDepositDetail(depositId)
                    )
                }
            }
            // Reload always fetches, but it raises isLoading only when nothing is loaded yet.
            Intent2.Reload -> Update(
                state.copy(
                    isLoading = state.depositDetailPresentation == null,
                    isError = false
                ),
                Action.GetDepositDetail(depositId)
            )
            is Intent2.SetDepositDetail -> Update(
                state.copy(
                    isError = false,
                    isLoading = false,
                    depositDetailPresentation = intent.depositDetailPresentation
                )
            )
            Intent2.Process -> {
                // delay suspends, so this update function runs inside a coroutine, and the error
                // flags are set 500 ms after Process arrives.
                delay(500)
                // Only the flags change, so a detail loaded earlier is kept.
                Update(
                    state.copy(
                        isError = true,
                        isLoading = false
                    )
                )
            }
        }
    },
    {action: Action ->
        when(action) {
            is Action.GetDepositDetail -> {
                // Any Throwable from the service call or from the mapper ends in the catch branch.
                try {
                    mapper.mapDetail(
                        depositService.getDepositDetail(action.depositId)
                    ).let {
                        SideEffect(
                            Intent2.SetDepositDetail(it),
                            Event.SetDepositDetail(it)
                        )
                    }
                } catch (e: Throwable) {
                    SideEffect(
                        Intent2.Process,
                        Event.Failure(errorHandler.handleError(e))
                    )
                }
            }
            is Action.PropagateDepositDetail -> SideEffect(
                news = Event.SetDepositDetail(action.depositDetailPresentation)
            )
        }
    }
) {

    // depositId is fixed from the constructor, and the detail stays null until the first
    // successful fetch.
    data class State(
        val isLoading: Boolean = false,
        val isError: Boolean = false,
        val depositId: Int,
        val depositDetailPresentation: DepositDetailPresentation? = null,
    )

    sealed class Action {
        data class GetDepositDetail(val depositId: Int) : Action()
        data class PropagateDepositDetail(val depositDetailPresentation: DepositDetailPresentation) :
            Action()
    }

    sealed class Intent2 {
        object Open : Intent2()
        object Reload : Intent2()
        data class SetDepositDetail(val depositDetailPresentation: DepositDetailPresentation?) :
            Intent2()
        object Process : Intent2()
    }

    sealed class Event {
        data class Failure(val message: String) : Event()
        data class SetDepositDetail(val depositDetailPresentation: DepositDetailPresentation) : Event()
    }
}
