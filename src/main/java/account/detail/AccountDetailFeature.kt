/*
 * Runs the account detail screen as an Elm-style loop. The reducer turns actions into new state or
 * effects, the actor runs those effects, and two subscriptions feed the paginator's state and
 * errors back in as actions. On start, Reload leads to LoadAccounts, and the loaded list is
 * searched for accountId to set the initial selection. Transaction paging itself is left to the
 * paginator, which the reducer drives by sending it events.
 */
package account.detail

import app.account.ui.ComponentHolder
import app.api.AccountService
import app.base.Paginator
import app.base.Paginator.PageState
import app.base.Paginator.PaginatorEvent
import com.landedor.entity.account.AccountPresentation
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import kotlinx.coroutines.flow.map

/**
 * accountId is read only when an account list arrives, to choose the first selection. The feature
 * owns store, and dispose closes it.
 */
class AccountDetailFeature(
    accountId: String,
    errorHandler: ErrorHandler,
    val store: Paginator<Any>,
    componentHolder: ComponentHolder,
    accountService: AccountService
) :
    ElmFeature<AccountDetailFeature.State, AccountDetailFeature.Effect, AccountDetailFeature.Action, AccountDetailFeature.Result>(
        initialState = State(), initialActions = setOf(
            Action.Reload
        ), reducer = { action, state ->
            when (action) {
                is Action.SetState -> Update(
                    state = state.copy(
                        histories = action.state.data,
                        isEmpty = action.state is PageState.Empty,
                        isTransactionsError = action.state is PageState.PageError,
                        isEmptyLoading = action.state is PageState.Loading,
                        isNewPageLoading = action.state is PageState.NewPageProgress,
                        isRefreshingState = action.state is PageState.RefreshProgress
                    )
                )
                is Action.SetTransactionsError -> Update(cmd = Effect.SetTransactionsError(action.message))
                // The paginator's reaction comes back later through the store.state subscription,
                // so this Update carries no state change.
                Action.Retry -> {
                    store.handleEvent(PaginatorEvent.LoadRequested)
                    Update()
                }
                Action.Dismiss -> {
                    // Transactions are only reloaded once an account has been selected
                    if (state.selectedAccount != null)
                        store.handleEvent(PaginatorEvent.RetryRequested)
                    Update()
                }
                Action.Reload -> Update(cmd = Effect.LoadAccounts)
                is Action.SetAccounts -> {
                    // If no entry matches, the list is not stored at all. Only isAccountsError is
                    // set, so accounts and the selection keep their earlier values.
                    val selectedAccount = action.list.find { it.accountId == accountId }
                    if (selectedAccount == null) Update(
                        state = state.copy(
                            isAccountsError = true
                        )
                    ) else {
                        // The holder is written inside the reducer, before the new state is
                        // returned.
                        componentHolder.component.value = selectedAccount.accountId
                        Update(
                            state = state.copy(
                                accounts = action.list,
                                selectedAccountPosition = action.list.indexOf(selectedAccount),
                                selectedAccount = selectedAccount
                            )
                        )
                    }
                }
                // Only the error flag changes; any earlier accounts and selection stay in place.
                Action.SetAccountsError -> Update(
                    state = state.copy(
                        isAccountsError = true
                    )
                )
                is Action.SetSelectedAccountPosition -> {
                    // An out-of-range position gives a null selection and clears the holder, but
                    // the position is still stored. For example, with 3 accounts, position 5
                    // leaves selectedAccount null and selectedAccountPosition 5.
                    val selectedAccount = state.accounts.elementAtOrNull(action.position)
                    componentHolder.component.value = selectedAccount?.accountId
                    Update(
                        state = state.copy(
                            selectedAccount = selectedAccount,
                            selectedAccountPosition = action.position
                        )
                    )
                }
            }
        }, actor = { effect ->
            when (effect) {
                is Effect.SetTransactionsError -> SideEffect(news = Result.Failure(effect.message))
                // Any Throwable from getAccounts becomes SetAccountsError, so a failed load shows
                // up in state and not as an exception.
                Effect.LoadAccounts -> try {
                    SideEffect(msg = Action.SetAccounts(accountService.getAccounts()))
                } catch (e: Throwable) {
                    SideEffect(msg = Action.SetAccountsError)
                }
            }
        }, subscriptions = setOf(
            store.errors.map {
                // Paginator errors take three steps to reach the UI. The error handler turns each
                // one into a message, the reducer wraps that in an effect, and the actor emits it
                // as Result.Failure news.
                Action.SetTransactionsError(errorHandler.handleError(it))
            }, store.state.map {
                Action.SetState(it)
            })
    ) {

    // Each SetState sets exactly one of the loading, empty and error flags from the PageState
    // subtype, and clears the others. isEmptyLoading starts true, so loading shows until the first
    // paginator state arrives.
    data class State(
        val isTransactionsError: Boolean = false,
        val isNewPageLoading: Boolean = false,
        val isEmptyLoading: Boolean = true,
        val isEmpty: Boolean = false,
        val isRefreshingState: Boolean = false,
        val histories: List<Any> = emptyList(),
        val accounts: List<AccountPresentation> = emptyList(),
        val selectedAccountPosition: Int = 0,
        val selectedAccount: AccountPresentation? = null,
        val isAccountsError: Boolean = false
    )

    sealed class Effect {
        data class SetTransactionsError(val message: String) : Effect()
        object LoadAccounts : Effect()
    }

    sealed class Action {
        data class SetAccounts(val list: List<AccountPresentation>) : Action()
        data class SetSelectedAccountPosition(val position: Int) : Action()
        data class SetState(val state: PageState<Any>) : Action()
        data class SetTransactionsError(val message: String) : Action()
        object SetAccountsError : Action()
        object Reload : Action()
        object Retry : Action()
        object Dismiss : Action()
    }

    sealed class Result {
        data class Failure(val message: String) : Result()
    }

    // The base teardown runs first, and only then is the paginator closed.
    override fun dispose() {
        super.dispose()
        store.close()
    }
}
