/*
 * Loads withdrawal options through a reducer/actor loop. The Reset event marks loading and issues
 * Command.Empty. The actor fetches network addresses, accounts and redeem data, then sends
 * SetInitialData with an optional navigation effect, or sends Wait with a Failure message. Wait
 * pauses, then shows the error only if no redeem data has been loaded yet.
 */
package withdrawal

import app.api.AccountService
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.ui.mutateCopy
import com.landedor.entity.account.AccountPresentation
import com.landedor.entity.account.Redeem
import com.landedor.entity.account.RedeemType
import com.landedor.entity.account.RedeemValue
import com.landedor.entity.enums.QrLinkData
import kotlinx.coroutines.delay

class WithdrawalMethodsFeature(
    accountService: AccountService,
    errorHandler: ErrorHandler,
    currency: String?,
    withdrawal: QrLinkData.Withdrawal?,
    allowLandedor: Boolean,
) : ElmFeature<WithdrawalMethodsFeature.State, WithdrawalMethodsFeature.Command, WithdrawalMethodsFeature.Event, WithdrawalMethodsFeature.Effect>(
    initialState = State(),
    initialActions = setOf(Event.Reset),
    reducer = { event, state ->
        when (event) {
            is Event.Reset -> {
                // The spinner shows only on the first load; once redeem is held, a reload keeps
                // the existing data on screen.
                val nextState = state.copy(isLoading = state.redeem == null,  isErrorVisible = false)
                Update(nextState, Command.Empty)
            }
            is Event.Wait -> {
                // Suspends the reducer for half a second, then shows the error only when redeem is
                // still null, so a failed reload leaves earlier data visible.
                delay(500L)
                Update(state.copy(isLoading = false, isErrorVisible = state.redeem == null))
            }
            is Event.SetInitialData -> {
                val cryptoList = event.redeem.crypto
                // A null currency matches only entries whose cur is also null.
                val firstItem = cryptoList.firstOrNull { it.cur == currency }
                // Moves the entry of the selected currency to the top of the list
                val nextCrypto = cryptoList.mutateCopy {
                    // For example, [BTC, ETH, USDT] with currency ETH becomes [ETH, BTC, USDT].
                    // With no match, the order stays as it is.
                    if (firstItem != null) {
                        remove(firstItem)
                        add(0, firstItem)
                    }
                }
                // Builds a fresh State instead of copying, so isErrorVisible returns to its
                // default false.
                Update(
                    State(
                        isLoading = false,
                        redeem = event.redeem.copy(crypto = nextCrypto),
                        accounts = event.accounts,
                        rules = event.rules,
                    )
                )
            }
        }
    },
    actor = { command ->
        when (command) {
            is Command.Empty -> runCatching {
                // The three calls run one after another, and a throw from any of them sends the
                // whole batch to onFailure.
                val networkAddresses = accountService.getNetworkAddresses()
                val accounts = accountService.getAccountList()
                // The third Triple element is the network-address map, which the success branch
                // stores as rules in the state.
                val redeem = accountService.getRedeem2().getWithRules(currency, networkAddresses)
                Triple(accounts, redeem, networkAddresses)
            }
                .fold(
                    onSuccess = { (accounts, redeem, rules) ->
                        val qrItem = redeem.crypto.firstOrNull { it.cur == withdrawal?.currency }

                        SideEffect(
                            Event.SetInitialData(accounts, redeem, rules),
                            when {
                                // A QR currency match takes precedence over the Landedor route. If
                                // neither applies, no effect is sent.
                                qrItem != null -> Effect.ToWithdrawalFromQr(qrItem, withdrawal?.currency)
                                allowLandedor -> {
                                    // The Landedor entry is looked up by its exact name.
                                    val landedor = redeem.other.find { it.name == "landedor" }
                                    // With Landedor allowed but no entry named "landedor" present,
                                    // no effect is sent.
                                    if (landedor != null) Effect.ToLandedor(landedor, RedeemType.Landedor) else null
                                }
                                else -> null
                            }
                        )
                    },
                    onFailure = {
                        SideEffect(Event.Wait, Effect.Failure(errorHandler.handleError(it)))
                    }
                )
        }
    }
) {
    // isErrorVisible becomes true only through Wait, and rules holds the network-address map from
    // the actor.
    data class State(
        val isLoading: Boolean = false,
        val redeem: Redeem? = null,
        val accounts: List<AccountPresentation> = emptyList(),
        val rules: Map<String, List<String>> = emptyMap(),
        val isErrorVisible: Boolean = false
    )

    sealed class Command {
        object Empty : Command()
    }

    sealed class Event {
        object Wait : Event()
        object Reset : Event()

        data class SetInitialData(
            val accounts: List<AccountPresentation>,
            val redeem: Redeem,
            val rules: Map<String, List<String>>
        ) : Event()
    }

    sealed class Effect {
        data class Failure(val message: String) : Effect()
        /**
         * currency is the QR's currency, passed on as given and possibly null.
         */
        data class ToWithdrawalFromQr(val redeemValue: RedeemValue, val currency: String?) : Effect()
        data class ToLandedor(val redeemValue: RedeemValue, val redeemType: RedeemType) : Effect()
    }
}
