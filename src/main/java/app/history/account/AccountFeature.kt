/*
 * Loads the account networks for the history filter as an Elm-style feature. The feature starts
 * with a Load action, whose reduction sets the loading flag and emits the Dismiss effect. The
 * actor handles that effect by fetching networks and marking each one whose currency matches the
 * account in the current filter, then sends SetAccounts. If the fetch throws, it sends Clear
 * instead and publishes a Failure carrying the error handler's message as news.
 */
package app.history.account

import app.api.AccountService
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.storage.FilterState
import com.landedor.entity.Stateful
import com.landedor.entity.account.AccountNetwork

class AccountFeature(
    accountService: AccountService,
    errorHandler: ErrorHandler,
    filterState: FilterState
) : ElmFeature<AccountFeature.State, AccountFeature.Effect, AccountFeature.Action, AccountFeature.Error>(
    initialState = State(),
    initialActions = setOf(Action.Load),
    reducer = { action, state ->
        when (action) {
            // Dismiss is the only effect, and it is what triggers the network fetch; without it
            // Load would only show a spinner.
            Action.Load -> Update(state.copy(isLoading = true), Effect.Dismiss)
            is Action.SetAccounts -> Update(
                state.copy(isLoading = false, accounts = action.accounts)
            )
            // Clear leaves the previously loaded accounts in place and only ends loading and shows
            // the error.
            Action.Clear -> Update(state.copy(isLoading = false, isErrorVisible = true))
        }
    },
    actor = { effect ->
        when (effect) {
            Effect.Dismiss -> {
                runCatching { accountService.getAccountNetworks() }
                    .fold(
                        onSuccess = {
                            val currentCurrency = filterState.currentFilter().account?.currency
                            SideEffect(
                                msg = Action.SetAccounts(
                                    accounts = it.map { account ->
                                        Stateful(account, currentCurrency == account.currency)
                                    }
                                )
                            )
                        }, onFailure = {
                            SideEffect(
                                msg = Action.Clear,
                                news = Error.Failure(errorHandler.handleError(it))
                            )
                        }
                    )
            }
        }
    }
) {
    data class State(
        val isLoading: Boolean = false,
        val accounts: List<Stateful<AccountNetwork>> = emptyList(),
        val isErrorVisible: Boolean = false
    )

    sealed class Effect {
        object Dismiss : Effect()
    }

    sealed class Action {
        object Load : Action()
        data class SetAccounts(val accounts: List<Stateful<AccountNetwork>>) : Action()
        object Clear : Action()
    }

    sealed class Error {
        data class Failure(val message: String) : Error()
    }
}
