package account.page

import app.api.AccountService
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import com.landedor.entity.account.AccountDetailPresentation

/**
 * One account page: loads the account's balance card when it starts and again on every resume.
 * A failed load shows the error group and keeps the last loaded account.
 */
class AccountPagePresenter(
    accountId: String,
    accountService: AccountService,
) : ElmFeature<AccountPagePresenter.AccountPageState, AccountPagePresenter.Command, AccountPagePresenter.Action, Any>(
    initialState = AccountPageState(),
    initialActions = setOf(Action.Resume),
    reducer = { action, state ->
        when (action) {
            // The skeleton shows only while no account has been loaded yet.
            Action.Resume -> Update(
                state = state.copy(loadState = state.account == null, errorVisible = false),
                cmd = Command.Load,
            )
            is Action.SetAccount -> Update(
                state = state.copy(loadState = false, errorVisible = false, account = action.account)
            )
            Action.SetError -> Update(
                state = state.copy(loadState = false, errorVisible = state.account == null)
            )
        }
    },
    actor = { command ->
        when (command) {
            Command.Load -> runCatching { accountService.getAccountDetail(accountId) }.fold(
                onSuccess = { SideEffect(msg = Action.SetAccount(it)) },
                onFailure = { SideEffect(msg = Action.SetError) },
            )
        }
    },
) {
    data class AccountPageState(
        val loadState: Boolean = true,
        val errorVisible: Boolean = false,
        val account: AccountDetailPresentation? = null,
    )

    sealed class Action {
        object Resume : Action()
        data class SetAccount(val account: AccountDetailPresentation) : Action()
        object SetError : Action()
    }

    sealed class Command {
        object Load : Command()
    }
}
