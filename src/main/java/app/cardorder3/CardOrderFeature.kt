/*
 * Runs a card-order screen as an ElmFeature, in which the reducer turns actions into new State and
 * optional commands, and the actor runs those commands against the services and answers with a
 * follow-up action plus optional news. Load raises the Idle command, which fetches accounts and
 * order info and comes back as SetInitialData, or as UserVerified with a Failure. Orders start
 * from values pushed into cardOrderState.commands, which the subscription turns into
 * MakeCardOrder. The reducer also writes the order-info presentation into the shared
 * cardOrderState.
 */
package app.cardorder3

import app.api.AccountService
import app.api.CardService
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.payment.CardOrderState
import app.payment.PaymentAccountPresentation
import app.storage.SessionStore
import app.ui.parseNumber
import com.landedor.entity.NameValue
import com.landedor.entity.Stateful
import com.landedor.entity.account.AccountPresentation
import com.landedor.entity.card.CardHolderInfoPresentation
import com.landedor.entity.card.CardOrderInfo
import com.landedor.entity.card.CardOrderInfoPresentation
import com.landedor.entity.card.CardOrderStatus
import kotlinx.coroutines.flow.map

typealias CardOrderUpdate = Update<CardOrderFeature.State, CardOrderFeature.Command>
typealias CardOrderSideEffect = SideEffect<CardOrderFeature.Action, CardOrderFeature.Result>

/**
 * The services are used only by the actor, and sessionStore only by the Load branch, while
 * cardOrderState is both written by the reducer and read by the subscription.
 */
class CardOrderFeature(
    errorHandler: ErrorHandler,
    cardService: CardService,
    accountService: AccountService,
    cardOrderState: CardOrderState,
    sessionStore: SessionStore
) : ElmFeature<CardOrderFeature.State, CardOrderFeature.Command, CardOrderFeature.Action, CardOrderFeature.Result>(
    initialState = State(),
    reducer = { action, state ->
        when (action) {
            is Action.Load -> CardOrderUpdate(
                state = state.copy(
                    isLoading = true,
                    isAccountsError = false,
                    lang = sessionStore.getAppLanguage()
                ),
                cmd = Command.Idle
            )
            is Action.SetInitialData -> {
                val prices = action.cardOrderInfo.price

                // The first listed price decides the payment currency
                val paymentAccount = prices.firstOrNull()

                // Price names are compared with account currencies below, so each price's name
                // acts as a currency code.
                val paymentAccountNames = prices.map { it.name }

                // Only accounts in a currency that has a price stay, and several accounts in one
                // currency can all remain.
                val paymentAccounts = action.accounts.filter {
                    paymentAccountNames.contains(it.currency)
                }

                // Both values are set in every branch below, so isPaymentUnavailable is true only
                // when a price exists but no account in its currency does, and false when there
                // are no prices at all.
                val isPaymentUnavailable: Boolean
                val paymentAccountPresentation: PaymentAccountPresentation?
                if (paymentAccount != null) {
                    // When more than one account shares the currency, the first in list order is
                    // used.
                    val account = paymentAccounts.firstOrNull { it.currency == paymentAccount.name }
                    isPaymentUnavailable = account == null
                    // isPaymentAvailable compares the parsed price with the balance, so a price of
                    // 10 against a balance of 25 gives true, and against a balance of 5 gives
                    // false.
                    paymentAccountPresentation = account?.let {
                        PaymentAccountPresentation(
                            account = it,
                            price = paymentAccount,
                            isPaymentAvailable = paymentAccount.value.parseNumber() <= it.balance
                        )
                    }
                } else {
                    isPaymentUnavailable = false
                    paymentAccountPresentation = null
                }

                // Both checks must pass, so kyc 1 with level 2 gives false, and kyc 1 with level 3
                // gives true.
                val isUserVerified =
                    action.cardOrderInfo.holder.kyc > 0 && action.cardOrderInfo.holder.level >= 3

                val cardOrderInfoPresentation = action.cardOrderInfo.toPresentation()

                // Publishing here keeps the shared order state in step with every successful load.
                cardOrderState.orderInfoState.value = cardOrderInfoPresentation

                // No cmd is given, so no further work runs after data is applied.
                CardOrderUpdate(
                    state = state.copy(
                        isLoading = false,
                        isUserVerified = isUserVerified,
                        isPaymentAccountBlockVisible = (action.cardOrderInfo.card_status == null || action.cardOrderInfo.card_status == CardOrderStatus.DECLINE)
                                && isUserVerified
                                && paymentAccountPresentation != null,
                        isPaymentUnavailable = isPaymentUnavailable,
                        limits = action.cardOrderInfo.limits,
                        prices = prices,
                        cardOrderInfoPresentation = cardOrderInfoPresentation,
                        paymentAccounts = paymentAccounts.map {
                            // Every account in the first price's currency starts selected, and the
                            // others start unselected.
                            Stateful(it, paymentAccount?.name == it.currency)
                        },
                        paymentAccountPresentation = paymentAccountPresentation
                    )
                )
            }
            is Action.SelectAccount -> {
                // The price is looked up by the chosen account's currency, and when none matches,
                // the presentation becomes null.
                val paymentAccount = state.prices.firstOrNull {
                    it.name == action.account.currency
                }
                // Selection goes by currency, so all accounts sharing the chosen currency are
                // marked selected together.
                CardOrderUpdate(
                    state = state.copy(
                        paymentAccounts = state.paymentAccounts.map {
                            it.copy(
                                isSelected = it.item.currency == action.account.currency
                            )
                        },
                        paymentAccountPresentation = paymentAccount?.let {
                            PaymentAccountPresentation(
                                account = action.account,
                                price = it,
                                isPaymentAvailable = it.value.parseNumber() <= action.account.balance
                            )
                        }
                    )
                )
            }
            is Action.MakeCardOrder -> {
                // An order command is built only when holder info is present and the current
                // presentation has an account id, and otherwise orderCmd is null.
                val orderCmd = (action.cardHolderInfo?.let { cardHolderInfo ->
                    state.paymentAccountPresentation?.account?.accountId?.let { account ->
                        Command.MakeOrder(
                            account = account,
                            cardHolderInfo = cardHolderInfo
                        )
                    }
                })
                // Loading turns on only when a command is sent, and a missing holder or account
                // leaves isLoading as it was with no command.
                CardOrderUpdate(
                    state = state.copy(
                        isLoading = state.isLoading || orderCmd != null
                    ),
                    cmd = orderCmd
                )
            }
            // Reset clears only the loading flag and leaves the loaded data as it is.
            Action.Reset -> CardOrderUpdate(
                state = state.copy(
                    isLoading = false
                )
            )
            // This action is dispatched when the initial load fails, and it ends loading and
            // raises isAccountsError.
            Action.UserVerified -> CardOrderUpdate(
                state = state.copy(
                    isLoading = false,
                    isAccountsError = true
                )
            )
        }
    },
    actor = { command ->
        when (command) {
            // The account list is fetched before the order info, so if that first call throws, the
            // order info is never requested.
            Command.Idle -> try {
                val accountsApi = accountService.getAccountList()
                // No order info goes the same failure path as a thrown call.
                val cardOrderInfoApi = checkNotNull(cardService.getCardOrderInfo())

                CardOrderSideEffect(
                    msg = Action.SetInitialData(
                        accounts = accountsApi,
                        cardOrderInfo = cardOrderInfoApi
                    )
                )
            } catch (e: Throwable) {
                CardOrderSideEffect(
                    msg = Action.UserVerified,
                    news = Result.Failure(
                        message = errorHandler.handleError(e)
                    )
                )
            }
            is Command.MakeOrder -> try {
                // The order is sent by updating the holder info with the chosen account id.
                cardService.updateCardHolderInfo(
                    cardHolderInfo = command.cardHolderInfo,
                    account = command.account
                )
                // On success, Load runs again, so the screen re-fetches its data, and Success is
                // emitted as news.
                CardOrderSideEffect(
                    msg = Action.Load,
                    news = Result.Success
                )
            } catch (e: Throwable) {
                // A failed order reports the message and ends loading through Reset, keeping the
                // loaded data.
                CardOrderSideEffect(
                    msg = Action.Reset,
                    news = Result.Failure(
                        message = errorHandler.handleError(e)
                    )
                )
            }
        }
    },
    subscriptions = setOf(
        cardOrderState.commands.map {
            // Any pushed value that is not a CardHolderInfoPresentation becomes null, and the
            // reducer then sends no order.
            Action.MakeCardOrder(it as? CardHolderInfoPresentation)
        }
    )
) {
    // isLoading starts true, so the screen shows loading until the first SetInitialData,
    // UserVerified or Reset arrives.
    data class State(
        val isLoading: Boolean = true,
        val isAccountsError: Boolean = false,
        val isUserVerified: Boolean = true,
        val isPaymentAccountBlockVisible: Boolean = false,
        val isPaymentUnavailable: Boolean = false,
        val limits: List<NameValue> = emptyList(),
        val prices: List<NameValue> = emptyList(),
        val cardOrderInfoPresentation: CardOrderInfoPresentation? = null,
        val lang: String = "",
        val paymentAccounts: List<Stateful<AccountPresentation>> = emptyList(),
        val paymentAccountPresentation: PaymentAccountPresentation? = null
    )

    // Load and SetInitialData drive loading, SelectAccount and MakeCardOrder come from user input,
    // and UserVerified and Reset are dispatched only by the actor after failures.
    sealed class Action {
        object Load : Action()
        data class SetInitialData(
            val accounts: List<AccountPresentation>,
            val cardOrderInfo: CardOrderInfo
        ) : Action()
        data class SelectAccount(
            val account: AccountPresentation
        ) : Action()
        data class MakeCardOrder(
            val cardHolderInfo: CardHolderInfoPresentation?
        ) : Action()
        object UserVerified : Action()
        object Reset : Action()
    }

    // Idle triggers the initial data fetch, and MakeOrder carries the account id taken from the
    // selected payment presentation.
    sealed class Command {
        object Idle : Command()
        data class MakeOrder(
            val account: String,
            val cardHolderInfo: CardHolderInfoPresentation
        ) : Command()
    }

    // Results are one-off news for the UI, and Failure carries the text produced by errorHandler.
    sealed class Result {
        object Success : Result()
        data class Failure(
            val message: String
        ) : Result()
    }
}
