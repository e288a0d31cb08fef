/*
 * Loads payment calculation data for one loan as a state machine. The initial Submit sets loading
 * and emits Effect, and the actor then calls calculatePaymentData with the constructor's loanId,
 * isFullRepayment and amount. Success yields SetCalculationData, which stores the result and
 * clears loading. Failure yields Retry together with the errorHandler's result.
 */
package app.privadex

import app.api.LoanApi
import app.dialog.ErrorHandler
import app.elm.SideEffect as ActorResult
import app.elm.ElmFeature
import app.elm.Update
import com.landedor.entity.services.loans.LoanPaymentCalculationDataPresentation
import kotlinx.coroutines.delay

class ConfirmLoanPaymentFeature(
    loanId: Int,
    isFullRepayment: Boolean,
    amount: Double,
    loanApi: LoanApi,
    errorHandler: ErrorHandler,
) : ElmFeature<ConfirmLoanPaymentFeature.State, ConfirmLoanPaymentFeature.Effect, ConfirmLoanPaymentFeature.Action, String>(
    initialState = State(),
    initialActions = setOf(Action.Submit),
    reducer = { action, state ->
        when (action) {
            // Clearing isError lets a repeated Submit hide an earlier failure while the new
            // request runs.
            Action.Submit -> Update(state.copy(isLoading = true, isError = false), Effect)
            is Action.SetCalculationData -> Update(
                state.copy(
                    isLoading = false,
                    paymentCalculationDataPresentation = action.calculationData,
                )
            )
            Action.Retry -> {
                // Calling delay requires the reducer to run in a coroutine. Retry sends no new
                // request, so another attempt needs another Submit.
                delay(500)
                Update(state.copy(isLoading = false, isError = true))
            }
        }
    },
    actor = { _ ->
        runCatching { loanApi.calculatePaymentData(loanId, isFullRepayment, amount) }
            .fold(
                onSuccess = { ActorResult(Action.SetCalculationData(it)) },
                onFailure = { ActorResult(Action.Retry, errorHandler.handleError(it)) },
            )
    },
) {

    // isLoading starts true because Submit is dispatched at once.
    data class State(
        val isLoading: Boolean = true,
        val isError: Boolean = false,
        val paymentCalculationDataPresentation: LoanPaymentCalculationDataPresentation? = null,
    )

    object Effect

    sealed interface Action {
        object Submit : Action
        object Retry : Action

        data class SetCalculationData(
            val calculationData: LoanPaymentCalculationDataPresentation,
        ) : Action
    }
}
