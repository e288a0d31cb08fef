/*
 * Loads the payment list of one loan through an Elm-style loop. The initial Load action marks
 * loading and emits the Dismiss label. The actor then fetches the payments, and its result comes
 * back as SetPayments or Retry, which the reducer turns into content or an error state.
 */
package loan.repayment

import app.api.LoanApi
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import kotlinx.coroutines.delay

class RepaymentHistoryFeature(
    loanId: Int,
    loanApi: LoanApi,
    errorHandler: ErrorHandler,
) : ElmFeature<RepaymentHistoryFeature.State, RepaymentHistoryFeature.Label, RepaymentHistoryFeature.Action, String>(
    initialState = State(),
    initialActions = setOf(Action.Load),
    reducer = { msg, state ->
        when (msg) {
            // Load clears any earlier error and starts loading, and the Dismiss label it emits is
            // what triggers the fetch.
            Action.Load -> Update(
                state = state.copy(isLoading = true, isError = false),
                cmd = Label.Dismiss,
            )

            is Action.SetPayments -> Update(
                state = state.copy(isLoading = false, payments = msg.payments),
            )

            // Retry comes only from a failed fetch. It does not request again but ends loading and
            // sets isError. Because it calls delay, the reducer must run in a suspending context.
            Action.Retry -> {
                // Short pause before showing the error state
                delay(500)
                Update(
                    state = state.copy(isLoading = false, isError = true),
                )
            }
        }
    },
    actor = { label ->
        when (label) {
            // runCatching turns any thrown exception into onFailure, which also passes the error
            // to errorHandler along with Retry.
            Label.Dismiss -> runCatching { loanApi.getLoanPayments(loanId) }.fold(
                onSuccess = { payments -> SideEffect(Action.SetPayments(payments)) },
                onFailure = { error -> SideEffect(Action.Retry, errorHandler.handleError(error)) },
            )
        }
    },
) {
    // The default state is idle with no payments, but Load is dispatched at start, so it turns
    // into loading right away.
    data class State(
        val isLoading: Boolean = false,
        val isError: Boolean = false,
        val payments: List<Any> = emptyList(),
    )

    sealed class Action {
        object Load : Action()
        object Retry : Action()
        data class SetPayments(val payments: List<Any>) : Action()
    }

    sealed class Label {
        object Dismiss : Label()
    }
}
