/*
 * Keeps the state of an accounts block with separate crypto, fiat and hidden lists, using an
 * Elm-style loop. Subscriptions turn the auth, home-refresh, loading and account-list flows into
 * actions. The reducer maps each action to a new state and at most one effect. The actor runs that
 * effect against the account service and may answer with a follow-up action or a failure outcome.
 * The lists in state are filled only by SetAccounts from the observed account flow, and the
 * refresh fetch's return value is never read.
 */
package app.accounts2

import app.api.AccountService
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.storage.SystemChanges
import com.landedor.entity.account.AccountNetwork
import com.landedor.entity.account.AccountPresentation
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import app.accounts2.AccountsBlockFeature.Action
import app.accounts2.AccountsBlockFeature.Effect
import app.accounts2.AccountsBlockFeature.Outcome
import app.accounts2.AccountsBlockFeature.State

/**
 * Both refresh subscriptions emit RefreshAction. The observed accounts flow drops repeats before
 * it drops nulls, so list A, null, list A still delivers A twice.
 */
class AccountsBlockFeature(
    accountService: AccountService,
    systemChanges: SystemChanges,
    errorHandler: ErrorHandler
) : ElmFeature<AccountsBlockFeature.State, AccountsBlockFeature.Effect, AccountsBlockFeature.Action, AccountsBlockFeature.Outcome>(
    initialState = State(),
    reducer = { action, state ->
        when (action) {

            is Action.ToggleHiddenOpenedAction -> Update(
                state = state.copy(isHiddenOpened = !state.isHiddenOpened || state.isLoading)
            )
            // This follows the same pattern as the other two toggles. While isLoading is true the
            // section flag becomes true whatever it was; otherwise it simply flips, for example
            // from true to false.
            Action.ToggleCryptosOpenedAction -> Update(
                state = state.copy(isCryptosOpened = !state.isCryptosOpened || state.isLoading)
            )
            Action.ToggleFiatsOpenedAction -> Update(
                state = state.copy(isFiatsOpened = !state.isFiatsOpened || state.isLoading)
            )
            // The loader shows only when all three lists are empty, so a refresh keeps any data on
            // screen. NoEffect then makes the actor fetch the accounts.
            Action.RefreshAction -> Update(
                state = state.copy(
                    isLoading = state.hasNoAccounts(),
                    isErrorVisible = false,
                ),
                cmd = Effect.NoEffect
            )
            is Action.SetAccounts -> {
                // Grouping uses each account's own isHidden flag, which is then overwritten with
                // isAccountsSlept. For example, one hidden crypto, one crypto and one fiat give
                // one entry in each list, all flagged with the sleep state.
                val visible = action.accounts.filter { !it.isHidden }
                    .map { it.copy(isHidden = state.isAccountsSlept) }
                val hidden = action.accounts.filter { it.isHidden }
                    .map { it.copy(isHidden = state.isAccountsSlept) }
                // Hidden accounts are not split by isCrypto and stay in one list.
                val cryptos = visible.filter { it.isCrypto }
                val fiats = visible.filter { !it.isCrypto }
                // An empty list keeps isLoading true until a non-empty list arrives or
                // ShowErrorAction clears it.
                Update(
                    state = state.copy(
                        isLoading = action.accounts.isEmpty(),
                        cryptoAccounts = cryptos,
                        fiatAccounts = fiats,
                        hiddenAccounts = hidden,
                    )
                )
            }
            // A failed account fetch lands here, clearing the loader and showing the error view.
            Action.ShowErrorAction -> Update(state = state.copy(isLoading = false, isErrorVisible = true))
            is Action.ChangeHiddenOnFlipState -> {
                // This is driven by loadingFlow. Only the crypto and fiat lists change now;
                // hiddenAccounts keep their old flag until the next SetAccounts reads the
                // isAccountsSlept stored here.
                Update(
                    state = state.copy(
                        cryptoAccounts = state.cryptoAccounts.map { it.copy(isHidden = action.isHidden) },
                        fiatAccounts = state.fiatAccounts.map { it.copy(isHidden = action.isHidden) },
                        isAccountsSlept = action.isHidden,
                    )
                )
            }
            is Action.OnSwipeCryptoAccount -> {
                // getOrNull turns an out-of-range position, such as 5 in a list of 3, into no
                // effect instead of a crash.
                Update(
                    cmd = state.cryptoAccounts.getOrNull(action.position)?.accountId
                        ?.let { Effect.HideAccount(it) }
                )
            }
            is Action.OnSwipeFiatAccount -> {
                Update(
                    cmd = state.fiatAccounts.getOrNull(action.position)?.accountId
                        ?.let { Effect.HideAccount(it) }
                )
            }
            is Action.OnSwipeHiddenAccount -> {
                Update(
                    cmd = state.hiddenAccounts.getOrNull(action.position)?.accountId
                        // A swiped hidden account is shown again.
                        ?.let { id -> Effect.ShowAccount(id) }
                )
            }
        }
    },
    actor = { effect ->
        when (effect) {
            is Effect.HideAccount -> runCatching {
                // The call passes true to hide and false to show. On success nothing is sent back,
                // and state changes only if the observed flow emits a new list. A thrown error
                // becomes a Failure outcome carrying errorHandler's message.
                accountService.getAccountSummary(effect.accountId, true)
            }.fold(
                onSuccess = { SideEffect() },
                onFailure = { SideEffect(news = Outcome.Failure(errorHandler.handleError(it))) }
            )
            is Effect.ShowAccount -> runCatching {
                accountService.getAccountSummary(effect.accountId, false)
            }.fold(
                onSuccess = { SideEffect() },
                onFailure = { SideEffect(news = Outcome.Failure(errorHandler.handleError(it))) }
            )
            // NoEffect is only produced by RefreshAction and triggers the account fetch; a failed
            // fetch shows the error view with its retry.
            Effect.NoEffect -> runCatching {
                // Only a thrown failure matters here; it becomes ShowErrorAction.
                accountService.getAccounts()
            }.fold(onSuccess = { SideEffect() }, onFailure = { SideEffect(msg = Action.ShowErrorAction) })
        }
    },
    subscriptions = setOf(
        systemChanges.authFlow().map { Action.RefreshAction },
        systemChanges.refreshHomeFlow().map { Action.RefreshAction },

        systemChanges.loadingFlow().map { Action.ChangeHiddenOnFlipState(it) },

        accountService.observeAccounts().distinctUntilChanged().filterNotNull().map { Action.SetAccounts(it) }
    )
) {

    data class State(
        val isLoading: Boolean = false,
        val accounts: List<AccountNetwork> = listOf(),
        val cryptoAccounts: List<AccountPresentation> = listOf(),
        val fiatAccounts: List<AccountPresentation> = listOf(),
        val hiddenAccounts: List<AccountPresentation> = listOf(),
        val isErrorVisible: Boolean = false,
        val isFiatsOpened: Boolean = true,
        val isCryptosOpened: Boolean = true,
        val isHiddenOpened: Boolean = false,
        val isAccountsSlept: Boolean = false,
    ) {
        /**
         * RefreshAction uses this to decide whether the loader is needed.
         */
        fun hasNoAccounts() = cryptoAccounts.isEmpty() && fiatAccounts.isEmpty() && hiddenAccounts.isEmpty()
    }

    // Actions come from subscriptions, from the view (toggles, and swipes carrying a list
    // position) and from the actor (ShowErrorAction).
    sealed class Action {
        object RefreshAction : Action()
        data class SetAccounts(val accounts: List<AccountPresentation>) : Action()
        data class ChangeHiddenOnFlipState(val isHidden: Boolean) : Action()
        data class OnSwipeCryptoAccount(val position: Int) : Action()
        data class OnSwipeFiatAccount(val position: Int) : Action()
        data class OnSwipeHiddenAccount(val position: Int) : Action()
        object ToggleFiatsOpenedAction : Action()
        object ToggleCryptosOpenedAction : Action()
        object ToggleHiddenOpenedAction : Action()
        object ShowErrorAction : Action()
    }

    sealed class Effect {
        data class ShowAccount(val accountId: String) : Effect()
        data class HideAccount(val accountId: String) : Effect()
        object NoEffect : Effect()
    }

    sealed class Outcome {
        /**
         * The failure is sent as news and leaves the state unchanged.
         */
        data class Failure(val message: String) : Outcome()
    }
}
