/*
 * Loads one loan's details in an Elm-style loop. Load sets the state to loading and emits Done,
 * which fetches loanId through LoanApi. Success feeds SetDetailLoan back to store the result.
 * Failure feeds Retry, which marks the error, and sends the error handler's output as news.
 */
package app.view

import app.api.LoanApi
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import com.landedor.entity.services.loans.LoanDetailPresentation
import kotlinx.coroutines.delay

class DetailLoanFeature(
    loanApi: LoanApi,
    errorHandler: ErrorHandler,
    loanId: Int,
    ) : ElmFeature<DetailLoanFeature.State, DetailLoanFeature.Effect, DetailLoanFeature.Event, String>(
    DetailLoanFeature.State(),
    setOf(
        DetailLoanFeature.Event.Load
    ),
    { event: DetailLoanFeature.Event, state: DetailLoanFeature.State ->
        when (event) {
            // Clears any earlier error before the fetch, whose result later arrives as
            // SetDetailLoan or Retry.
            DetailLoanFeature.Event.Load -> Update(
                state = state.copy(isLoading = true, isError = false),
                cmd = DetailLoanFeature.Effect.Done
            )

            is DetailLoanFeature.Event.SetDetailLoan -> Update(
                state = state.copy(
                    isLoading = false,
                    isError = false,
                    loanDetail = event.loanDetail,
                ),
            )

            // Retry starts no new fetch; after a 500 ms pause it ends loading and sets isError.
            DetailLoanFeature.Event.Retry -> {
                delay(500)
                Update(
                    state = state.copy(isLoading = false, isError = true),
                )
            }
        }
    },
    { effect: DetailLoanFeature.Effect ->
        when (effect) {
            // Any throwable from getLoanDetails becomes Retry, with errorHandler's result sent
            // alongside as news.
            DetailLoanFeature.Effect.Done -> runCatching {
                loanApi.getLoanDetails(loanId)
            }.fold(
                onSuccess = { result ->
                    SideEffect(
                        msg = DetailLoanFeature.Event.SetDetailLoan(result),
                    )
                },
                onFailure = { throwable ->
                    SideEffect(
                        msg = DetailLoanFeature.Event.Retry,
                        news = errorHandler.handleError(throwable)
                    )
                }
            )
        }
    }
) {

    sealed class Event {
        object Load : Event()
        data class SetDetailLoan(val loanDetail: LoanDetailPresentation) : Event()
        object Retry : Event()
    }

    sealed class Effect {
        object Done : Effect()
    }

    // Starts idle with no detail; Load and Retry copies keep the last loanDetail.
    data class State(
        val isLoading: Boolean = false,
        val isError: Boolean = false,
        val loanDetail: LoanDetailPresentation? = null
    )
}
