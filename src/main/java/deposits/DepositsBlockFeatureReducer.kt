/*
 * Folds each action into a new State; only the Load branch names an effect.
 */
package deposits

import app.elm.Update
import kotlinx.coroutines.delay
import deposits.DepositsBlockFeature.Action
import deposits.DepositsBlockFeature.Effect
import deposits.DepositsBlockFeature.State

class DepositsBlockFeatureReducer : suspend (Action, State) -> Update<State, Effect> {
    override suspend operator fun invoke(action: Action, state: State): Update<State, Effect> =
        when (action) {
            // The spinner shows only when no deposits are known yet. A first load with empty
            // allDepositIds sets isLoading true, while a refresh keeps the old list without it.
            Action.Load -> Update(
                state.copy(isLoading = state.allDepositIds.isEmpty(), isError = false, isEmpty = false),
                Effect.NoEffect
            )
            is Action.SetDeposits -> Update(state.copy(
                isLoading = false,
                isError = false,
                isEmpty = action.deposits.isEmpty(),
                displayedDeposits = action.deposits,
                allDepositIds = action.deposits.map { it.id },
                isFeatureEnabled = true
            ))
            // The reduction suspends 500 ms before isError is set; previous deposits stay in
            // State.
            Action.Failed -> { delay(500); Update(state.copy(isLoading = false, isError = true, isEmpty = false)) }
            // Unavailable hides the block through isFeatureEnabled; only a later SetDeposits sets
            // it back to true.
            Action.Unavailable -> Update(
                state.copy(isLoading = false, isError = false, isEmpty = false, isFeatureEnabled = false)
            )
        }
}
