/*
 * Keeps the loan payment schedule screen's state and loads the schedule for one loan id. Loading
 * starts with ShowLoadingAction, which the reducer turns into a loading state plus an Any()
 * command. The actor calls api.getPaymentSchedule(loanId) and maps success to SetPayments, or
 * failure to RefreshAction together with errorHandler's result. Those two actions end the cycle in
 * either a filled list or an error state.
 */
package app.action

import app.api.LoanApi
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import com.landedor.entity.services.loans.payment_schedule.LoanSchedulePaymentPresentation
import kotlinx.coroutines.delay

internal class LoanPaymentScheduleFeature(
    loanId: Int,
    api: LoanApi,
    errorHandler: ErrorHandler,
) : ElmFeature<LoanPaymentScheduleFeature.State, Any, LoanPaymentScheduleFeature.Action, String>(
    initialState = State(),
    initialActions = setOf(Action.ShowLoadingAction),
    reducer = InitialStateEffect(),
    actor = {
        val payments = runCatching { api.getPaymentSchedule(loanId) }
        payments.fold(
            onSuccess = { SideEffect(Action.SetPayments(it)) },
            onFailure = { SideEffect(Action.RefreshAction, errorHandler.handleError(it)) },
        )
    },
) {
    // At most one of isLoading and isError is true after any reducer step, and the defaults are
    // the state before the first action.
    internal data class State(
        val isLoading: Boolean = false,
        val isError: Boolean = false,
        val payments: List<LoanSchedulePaymentPresentation> = emptyList(),
    )

    internal sealed class Action {
        object ShowLoadingAction : Action()
        data class SetPayments(val payments: List<LoanSchedulePaymentPresentation>) : Action()
        object RefreshAction : Action()
    }

    internal class InitialStateEffect : suspend (Action, State) -> Update<State, Any> {
        override suspend fun invoke(action: Action, state: State): Update<State, Any> {
            return when (action) {
                // Only this branch passes a second value to Update, and clearing isError here
                // hides the error view again when a reload begins.
                Action.ShowLoadingAction -> Update(state.copy(isLoading = true, isError = false), Any())
                is Action.SetPayments -> Update(State(payments = action.payments))
                Action.RefreshAction -> {
                    // Short pause before the error state is shown
                    delay(500)
                    // Payments from an earlier successful load are kept by copy, so the list can
                    // stay under the error view.
                    Update(state.copy(isLoading = false, isError = true))
                }
            }
        }
    }
}
