/*
 * Runs the loans UI state as an ElmFeature: FilterReducer turns each Intent and the current State
 * into a new State and an optional Action, and LoansCountLoader runs that Action and answers with
 * Intents and Effects. Reload emits Action.Load; the loader then feeds back SetLoansCount, or on
 * failure SetKYCNeeded or Refresh plus a Failure effect.
 */
package app.loans.ui

import app.dialog.ErrorHandler
import app.api.LoanApi
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.ui.CommonUtils.isZeroInt as isEmptyCount
import com.landedor.entity.throwables.VerificationThrowable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class LoansFeature(
    loanApi: LoanApi,
    errorHandler: ErrorHandler,
) : ElmFeature<LoansFeature.State, LoansFeature.Action, LoansFeature.Intent, LoansFeature.Effect>(
    initialState = LoansFeature.State(),
    actor = LoansFeature.LoansCountLoader(loanApi, errorHandler),
    reducer = LoansFeature.FilterReducer(loanApi),
) {
    /**
     * Starts with isLoading true and no KYC requirement; neededKYCLevel is set only together with
     * isKYCNeeded.
     */
    data class State(
        val isLoading: Boolean = true,
        val isEmpty: Boolean = false,
        val isRefreshing: Boolean = false,
        val isError: Boolean = false,
        val selectedFilterPosition: Int = 0,
        val isKYCNeeded: Boolean = false,
        val neededKYCLevel: Int = 0,
    )

    /**
     * Emitted only by the Reload branch and handled by LoansCountLoader.
     */
    sealed class Action {
        object Load : Action()
    }

    sealed interface Intent {
        object Reload : Intent

        object Refresh : Intent

        data class SelectFilter(val position: Int) : Intent

        data class SetKYCNeeded(val neededKYCLevel: Int) : Intent

        data class SetLoansCount(val count: Int) : Intent
    }

    sealed class Effect {
        data class Failure(val message: String) : Effect()
    }

    private class LoansCountLoader(
        private val loanApi: LoanApi,
        private val errorHandler: ErrorHandler,
    ) : suspend (CoroutineScope, Action) -> SideEffect<Intent, Effect> {
        override suspend fun invoke(scope: CoroutineScope, action: Action): SideEffect<Intent, Effect> = when (action) {
            Action.Load -> {
                // runCatching turns any throwable from getLoanCount into intents instead of
                // letting it escape the loader.
                val loadCount = runCatching { loanApi.getLoanCount() }
                // A VerificationThrowable maps to SetKYCNeeded with its level; any other failure
                // maps to Refresh, which clears the loading flags.
                loadCount.fold(
                    onSuccess = { SideEffect(Intent.SetLoansCount(it)) },
                    onFailure = {
                        SideEffect(
                            if (it is VerificationThrowable) Intent.SetKYCNeeded(it.needKYCLevel) else Intent.Refresh,
                            Effect.Failure(errorHandler.handleError(it)),
                        )
                    },
                )
            }
        }
    }

    /**
     * Only Reload returns an Action, so a count load starts only there. SetLoansCount takes
     * isEmpty from the count; SetKYCNeeded ends loading and forces isEmpty true.
     */
    private class FilterReducer(
        private val loanApi: LoanApi,
    ) : suspend (Intent, State) -> Update<State, Action> {
        override suspend fun invoke(
            currentIntent: Intent,
            currentState: State,
        ): Update<State, Action> = when (currentIntent) {
            is Intent.Reload -> {
                // isEmptyCount on getLoanTermDays sets both isLoading and isEmpty before the count
                // arrives.
                val isEmpty = isEmptyCount(loanApi.getLoanTermDays())
                // isRefreshing inverts the previous isEmpty, so the first Reload from the initial
                // state (isEmpty false) sets it true.
                Update(
                    currentState.copy(
                        isLoading = isEmpty,
                        isEmpty = isEmpty,
                        isRefreshing = !currentState.isEmpty,
                        isError = false,
                    ),
                    Action.Load,
                )
            }
            is Intent.Refresh -> {
                // After a 500 ms pause, isError becomes true only if the state was already empty;
                // when isEmpty was false it stays false.
                delay(timeMillis = 500L)
                Update(
                    currentState.copy(isLoading = false, isRefreshing = false, isError = currentState.isEmpty)
                )
            }
            is Intent.SetLoansCount -> Update(
                currentState.copy(
                    isLoading = false,
                    isEmpty = isEmptyCount(currentIntent.count),
                    isRefreshing = false,
                )
            )
            is Intent.SelectFilter -> Update(currentState.copy(selectedFilterPosition = currentIntent.position))
            is Intent.SetKYCNeeded -> Update(
                currentState.copy(
                    isLoading = false,
                    isEmpty = true,
                    isKYCNeeded = true,
                    neededKYCLevel = currentIntent.neededKYCLevel,
                )
            )
        }
    }
}
