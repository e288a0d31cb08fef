/*
 * Drives the card replenishment screen as a loop. Each Action goes through reducer into a new
 * State and an optional Effect. Then actor runs that Effect against the services and returns a
 * SideEffect with the next Action and, for deposit calls, a Message. The starting Initialize
 * action leads to Effect.None, which loads the accounts. After an account is picked, each amount
 * change recomputes the summary: EUR accounts echo the amount, and other accounts fetch deposit
 * info with a result and a rate. Submit sends the deposit and reports Success or Failure as a
 * Message.
 */
package card.replenishment

import app.api.AccountService
import app.api.CardService
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.ui.isZero
import app.ui.parseNumber
import com.landedor.entity.account.AccountPresentation
import com.landedor.entity.card.CardDepositInfo

/**
 * reducer only rewrites State and picks an Effect; every service call runs in actor and returns as an
 * Action.
 */
class CardReplenishmentFeature(
    accountService: AccountService,
    errorHandler: ErrorHandler,
    cardService: CardService,
) : ElmFeature<
        CardReplenishmentFeature.State,
        CardReplenishmentFeature.Effect,
        CardReplenishmentFeature.Action,
        CardReplenishmentFeature.Message>(
    initialState = State(),
    initialActions = setOf(Action.Initialize),
    reducer = { action, state ->
        when (action) {
            // Effect.None is what makes actor load the account list, so Initialize must emit it.
            Action.Initialize -> Update(
                state = state.copy(isLoading = true, isErrorVisible = false),
                cmd = Effect.None,
            )
            is Action.SelectAccount -> Update(
                state = state.copy(
                    selectedAccountPosition = action.accountPosition,
                    amount = "0",
                    summary = "0.0",
                    rate = null,
                    isRateVisible = state.accounts
                        .getOrNull(action.accountPosition)
                        ?.currency != "EUR"
                ),
            )
            is Action.SetAccounts -> Update(
                state = state.copy(isLoading = false, accounts = action.accounts),
            )
            // Reached when the account list fails to load; it ends the loading state and shows the
            // error instead of the list.
            Action.ShowError -> Update(
                state = state.copy(isLoading = false, isErrorVisible = true),
            )
            is Action.SetAmount -> {
                // Null while selectedAccountPosition is still -1 or points past the loaded list.
                val selectedAccount = state.selectedAccount
                val isEuro = selectedAccount?.currency == "EUR"
                // For example, on a non-EUR account with balance 100.0, "50" asks for deposit
                // info, while "150" or "0" leave the summary at "0.0" with no request.
                val amountNum = action.amount.parseNumber()
                // Deposit info is only requested for a non-zero amount covered by the balance of a non-EUR account
                val isRateShown = !amountNum.isZero() &&
                        (selectedAccount?.prettyAvailableBalance ?: -0.1) >= amountNum &&
                        !isEuro
                // An EUR amount is shown as its own summary because no conversion is fetched; an
                // empty input falls back to "0.0".
                val summary = if (!action.amount.isNullOrEmpty() && isEuro) {
                    action.amount
                } else {
                    "0.0"
                }
                // The rate is cleared on every change, so a rate for an earlier amount is never
                // shown next to the new one.
                Update(
                    state = state.copy(
                        amount = action.amount,
                        summary = summary,
                        rate = null,
                        isInfoLoading = isRateShown,
                    ),
                    cmd = if (isRateShown) {
                        // isInfoLoading stays true until SetDepositInfo or LoadFailed comes back
                        // for this request.
                        Effect.GetDepositInfo(
                            account = selectedAccount?.accountId.orEmpty(),
                            amount = action.amount,
                        )
                    } else {
                        // No effect runs; the typed amount is still stored so a later Submit can
                        // send it.
                        null
                    }
                )
            }
            is Action.SetDepositInfo -> Update(
                state = state.copy(
                    summary = action.depositInfo.result,
                    rate = action.depositInfo.rate,
                    isInfoLoading = false,
                ),
            )
            // Sends the last stored amount for the selected account, or an empty account id when
            // none is selected; isLoading stays on until LoadSucceeded.
            Action.Submit -> Update(
                state = state.copy(isLoading = true),
                cmd = Effect.MakeDeposit(
                    account = state.selectedAccount?.accountId.orEmpty(),
                    amount = state.amount,
                ),
            )
            // Ends the submit spinner; actor sends this after a deposit whether it worked or not,
            // and the Message tells the outcome apart.
            Action.LoadSucceeded -> Update(state.copy(isLoading = false))
            // Only the deposit-info spinner is cleared, so the summary stays "0.0" and the rate
            // stays null from SetAmount.
            Action.LoadFailed -> Update(state.copy(isInfoLoading = false))
        }
    },
    actor = { effect ->
        when (effect) {
            // Any Throwable from the account fetch becomes ShowError, with no Message.
            Effect.None -> try {
                val accounts = accountService.getAccountList()
                SideEffect(Action.SetAccounts(accounts))
            } catch (e: Throwable) {
                SideEffect(Action.ShowError)
            }
            is Effect.MakeDeposit -> try {
                // The deposit is sent through renameCard with the account id and the raw amount
                // string.
                cardService.renameCard(effect.account, effect.amount)
                SideEffect(Action.LoadSucceeded, Message.Success)
            } catch (e: Throwable) {
                // handleError turns the exception into the text carried by the Failure message.
                SideEffect(Action.LoadSucceeded, Message.Failure(errorHandler.handleError(e)))
            }
            is Effect.GetDepositInfo -> try {
                // No deposit info goes the same failure path as a thrown call.
                val depositInfo = checkNotNull(cardService.getCardDepositInfo(effect.account, effect.amount))
                SideEffect(Action.SetDepositInfo(depositInfo))
            } catch (e: Throwable) {
                // Both a thrown call and a null result from checkNotNull arrive here.
                SideEffect(Action.LoadFailed, Message.Failure(errorHandler.handleError(e)))
            }
        }
    },
) {

    // isLoading starts true, so the screen shows loading before Initialize is handled.
    data class State(
        val isLoading: Boolean = true,
        val isErrorVisible: Boolean = false,
        val accounts: List<AccountPresentation> = emptyList(),
        val selectedAccountPosition: Int = -1,
        val amount: String = "0",
        val summary: String = "0.0",
        val rate: String? = null,
        val isInfoLoading: Boolean = false,
        val isRateVisible: Boolean = false,
    ) {
        /**
         * Computed on each read, so it follows a new SetAccounts list without storing the account
         * twice.
         */
        val selectedAccount: AccountPresentation?
            get() = accounts.getOrNull(selectedAccountPosition)
    }

    sealed class Effect {
        object None : Effect()
        data class GetDepositInfo(
            val account: String,
            val amount: String,
        ) : Effect()
        data class MakeDeposit(
            val account: String,
            val amount: String,
        ) : Effect()
    }

    // Covers both user intents and the results that actor feeds back.
    sealed class Action {
        object Initialize : Action()
        data class SelectAccount(val accountPosition: Int) : Action()
        data class SetAccounts(val accounts: List<AccountPresentation>) : Action()
        object ShowError : Action()
        data class SetAmount(val amount: String) : Action()
        data class SetDepositInfo(val depositInfo: CardDepositInfo) : Action()
        object Submit : Action()
        object LoadSucceeded : Action()
        object LoadFailed : Action()
    }

    // One-shot outcomes of service calls, kept apart from State.
    sealed class Message {
        object Success : Message()
        data class Failure(val message: String) : Message()
    }
}
