/*
 * Drives the currency exchange screen as an ELM-style feature: the reducer turns each Event and
 * the current State into a new State plus at most one Command, and the actor runs that Command
 * against AccountService and answers with a follow-up Event and sometimes a Result for the screen.
 * The usual path is Start, GetAccounts, SetAccounts, GetRules, SetRules; after that each amount
 * edit or account change asks for GetExchangeRate, and SetExchangeRate fills in the summary and
 * rate texts. Submit sends MakeExchange only after a rate has set canExchange, and a successful
 * exchange restarts with Start. Every failing service call maps to Reset plus a Failure message.
 */
package app.ui.exchange

import androidx.core.content.edit
import app.api.AccountService
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.storage.SessionStore
import app.storage.SystemChanges
import app.ui.doubleOrZero
import app.ui.formatDecimal
import app.ui.formatPlain
import app.ui.isZero
import app.ui.parseNumber
import com.landedor.entity.PercentValue
import com.landedor.entity.Stateful
import com.landedor.entity.account.AccountPresentation
import com.landedor.entity.account.isBlocked
import com.landedor.entity.exchange.CurrencyExchangeRate
import com.landedor.entity.exchange.ExchangeCurrencyPair
import com.landedor.entity.exchange.ExchangeInfoDTO
import com.landedor.entity.exchange.SuccessfullyExchangeResponse
import com.landedor.entity.items
import com.google.gson.Gson
import com.landedor.entity.toStateful
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map

/**
 * The reducer and actor lambdas capture the constructor arguments, so currency is read on every
 * account load that is not a refresh, including the reloads after an exchange or a deposit, not
 * only the first one.
 */
class ExchangeFeature(
    errorHandler: ErrorHandler,
    accountService: AccountService,
    systemChanges: SystemChanges,
    sessionStore: SessionStore,
    currency: String?,
) : ElmFeature<ExchangeFeature.State, ExchangeFeature.Command, ExchangeFeature.Event, ExchangeFeature.Result>(
    initialState = State(),
    initialActions = setOf(Event.Start),
    reducer = { msg, state ->
        when (msg) {
            is Event.Confirm -> {
                // Confirm only publishes what the screen already shows; the DTO carries the
                // display strings (amount text, summary, rate texts), not parsed numbers.
                val fromAccount = state.selectedFromAccount

                Update(
                    cmd = when (fromAccount) {
                        // With no source account there is nothing to describe, so no command is
                        // issued and the state is left as it is.
                        null -> null
                        else -> Command.ConfirmExchange(
                            state.isExchangeWithOverdraft,
                            ExchangeInfoDTO(
                                fromAmount = state.currentAmount,
                                fromCurrency = fromAccount.currency,
                                toAmount = state.summary,
                                toCurrency = state.summaryCurrency,
                                exchangeRate = state.formattedExchangeRate,
                                reversedExchangeRate = state.formattedReverseExchangeRate,
                            )
                        )
                    }
                )
            }

            is Event.Reset -> {
                // The updater suspends here, so loading, refresh and processing flags clear half a
                // second after a failure. The error screen shows only if no accounts are loaded or
                // no rules have arrived.
                delay(500)
                Update(
                    state = state.copy(
                        isLoading = false,
                        isToAccountLoading = false,
                        isRefreshing = false,
                        isExchangeProcessed = false,
                        isError = state.accounts.isEmpty() || state.currentRules == null,
                    ),
                )
            }

            is Event.Start -> {
                // Clearing isExchangeProcessed here also ends the processing state after a
                // successful exchange, because the actor answers MakeExchange success with Start.
                Update(
                    state.copy(
                        isLoading = true,
                        isExchangeProcessed = false,
                        isError = false,
                    ),
                    cmd = Command.GetAccounts()
                )
            }

            is Event.Submit -> {
                // Both accounts are read before the update because the command needs their
                // currencies and neither may be null.
                val fromAccount = state.selectedFromAccount
                val toAccount = state.selectedToAccount

                // MakeExchange goes out only when both accounts are set and the current amount
                // has a valid rate (canExchange). The sum is the parsed text amount.
                Update(
                    state = state.copy(isExchangeProcessed = state.canExchange),
                    cmd = when {
                        fromAccount != null && toAccount != null && state.canExchange -> {
                            Command.MakeExchange(
                                currencyFrom = fromAccount.currency,
                                currencyTo = toAccount.currency,
                                sum = state.currentAmount.parseNumber(),
                            )
                        }

                        else -> null
                    }
                )
            }

            is Event.SetSelectedFromAccount -> {
                val fromAccount = msg.account

                // Choosing a new source account drops the typed amount and any quote, since both
                // belong to the old currency, and rebuilds the percent shortcuts from the new
                // balance. isToAccountLoading stays true until SetRules or Reset arrives for the
                // GetRules command sent here.
                Update(
                    state.copy(
                        isToAccountLoading = true,
                        selectedFromAccount = fromAccount,
                        currentAmount = "",
                        canExchange = false,
                        summary = "0.00",
                        formattedExchangeRate = "",
                        formattedReverseExchangeRate = "",
                        isToAccountAvailable = true,
                        percentValues = accountService.getPercentValues(
                            balance = fromAccount.balance,
                            currency = fromAccount.currency,
                        ),
                    ),
                    cmd = Command.GetRules(fromAccount.currency)
                )
            }

            is Event.SetRules -> {
                val newRules = msg.rules
                // Every account is copied with its blocked flag recomputed from the new rules, so
                // stale flags from an earlier source currency do not survive.
                val accounts = state.accounts.map { account ->
                    account.copy(isBlocked = newRules.isBlocked(account.item.currency))
                }
                // A null target currency is passed to isBlocked as it is; the result only matters
                // together with the non-empty check below.
                val isToAccountBlocked = newRules.isBlocked(state.selectedToAccount?.currency)

                // A blocked target account is replaced by the first account that is not blocked
                val toAccount = when {
                    // Replacement needs both non-empty rules and a blocked target. If every
                    // account is blocked, firstOrNull gives null and the old target is kept, so
                    // isToAccountReplaced stays false.
                    !newRules.isNullOrEmpty() && isToAccountBlocked ->
                        accounts.firstOrNull { !it.isBlocked }?.item ?: state.selectedToAccount

                    else -> state.selectedToAccount
                }
                // Plain equality on AccountPresentation: a replacement by an equal account does
                // not count as a change.
                val isToAccountReplaced = toAccount != state.selectedToAccount

                // When the target changed, the old quote no longer matches, so summary and rate
                // texts are blanked and canExchange is forced false. isToAccountAvailable goes
                // false for null or empty rules, which also blocks SwapAccounts.
                Update(
                    state = state.copy(
                        isToAccountLoading = false,
                        accounts = accounts,
                        selectedToAccount = toAccount,
                        summaryCurrency = if (isToAccountReplaced) toAccount?.currency.orEmpty() else state.summaryCurrency,
                        canExchange = state.canExchange && !isToAccountReplaced,
                        summary = if (isToAccountReplaced) "0.00" else state.summary,
                        formattedExchangeRate = if (isToAccountReplaced) "" else state.formattedExchangeRate,
                        formattedReverseExchangeRate = if (isToAccountReplaced) "" else state.formattedReverseExchangeRate,
                        currentRules = newRules,
                        isToAccountAvailable = !newRules.isNullOrEmpty()
                    ),
                )
            }

            is Event.SetAccounts -> {
                // Destructures the event into the fresh account list and whether it came from a
                // pull-to-refresh.
                val (accounts, isRefreshed) = msg

                val fromCurrency = when {
                    // A refresh keeps the current source currency. Otherwise the order is:
                    // constructor currency, then the saved pair's source, then the current source,
                    // then "USDT".
                    isRefreshed -> state.selectedFromAccount?.currency ?: "USDT"
                    else -> currency ?: sessionStore.getSavedWithdrawPair()?.from
                    ?: state.selectedFromAccount?.currency
                    ?: "USDT"
                }
                // If no account matches, the first account is used, and rules are fetched for it.
                val fromAccount = accounts.findAccount(currency = fromCurrency)
                    ?: accounts.firstOrNull()

                val toCurrency = when {
                    // A refresh keeps the current target, else "BTC". Otherwise a saved pair's
                    // target wins. Without one, a constructor currency of "BTC" picks the first
                    // account's currency so source and target differ, e.g. accounts [USDT, BTC]
                    // give target USDT. Any other case gives "BTC".
                    isRefreshed -> state.selectedToAccount?.currency ?: "BTC"
                    else -> sessionStore.getSavedWithdrawPair()?.to ?: when (currency) {
                        "BTC" -> accounts.firstOrNull()?.currency ?: "BTC"
                        else -> "BTC"
                    }
                }
                // There is no fallback here: if no account has toCurrency, the target stays null
                // and summaryCurrency becomes empty.
                val toAccount = accounts.findAccount(currency = toCurrency)

                // The whole selection is rebuilt from the new list, but amount and quote fields
                // are kept. GetRules always follows, so the blocked flags and target replacement
                // in SetRules run after every load.
                Update(
                    state.copy(
                        isLoading = false,
                        isRefreshing = false,
                        accounts = accounts.toStateful(),
                        selectedFromAccount = fromAccount,
                        selectedToAccount = toAccount,
                        summaryCurrency = toAccount?.currency.orEmpty(),
                        percentValues = fromAccount?.let { account ->
                            accountService.getPercentValues(
                                balance = account.balance,
                                currency = account.currency,
                            )
                        }.orEmpty(),
                    ),
                    cmd = Command.GetRules(
                        currency = fromAccount?.currency ?: fromCurrency
                    )
                )
            }

            is Event.Refresh -> Update(
                state.copy(isRefreshing = true),
                cmd = Command.GetAccounts(isFromRefreshing = true)
            )

            is Event.SetAmount -> {
                // The text amount is parsed once and compared with the parsed previous amount
                // below, so "5" and "5.0" count as the same amount when they parse equal.
                val amountValue = msg.amount.parseNumber()
                // A missing source account counts as zero available balance, so any positive
                // amount is then insufficient.
                val insufficientFunds = amountValue > (state.selectedFromAccount?.prettyAvailableBalance ?: 0.0)
                // An amount needs a new quote only if it is positive, affordable, and either
                // differs from the last amount or a refresh is forced. Example: balance 100, last
                // "" and new "50" give true; "150" gives false with insufficientFunds true; "50"
                // again gives false and keeps the old quote.
                val hasValidAmount = amountValue > 0
                    && !insufficientFunds
                    && (amountValue != state.currentAmount.parseNumber() || msg.isRefreshRequired)

                when {
                    // An amount that parses to zero clears the quote and any error and sends no
                    // command, while keeping the raw text the user typed.
                    amountValue == 0.0 && !hasValidAmount -> Update(
                        state.copy(
                            isToAccountLoading = false,
                            canExchange = false,
                            isExchangeError = false,
                            isExchangeWithOverdraft = false,
                            summary = "0.00",
                            formattedExchangeRate = "",
                            formattedReverseExchangeRate = "",
                            currentAmount = msg.amount,
                        ),
                    )

                    else -> Update(
                        state.copy(
                            isToAccountLoading = hasValidAmount || state.isToAccountLoading,
                            // A new valid amount waits for its rate; too large an amount can never be exchanged.
                            canExchange = !hasValidAmount && !insufficientFunds && state.canExchange,
                            isExchangeError = insufficientFunds,
                            summary = when {
                                hasValidAmount -> "0.00"
                                else -> state.summary
                            },
                            formattedExchangeRate = when {
                                hasValidAmount -> ""
                                else -> state.formattedExchangeRate
                            },
                            formattedReverseExchangeRate = when {
                                hasValidAmount -> ""
                                else -> state.formattedReverseExchangeRate
                            },
                            currentAmount = msg.amount,
                            isExchangeWithOverdraft = false,
                            percentValues = state.percentValues.map { percent ->
                                percent.copy(
                                    isSelected = msg.amount == percent.item.value.formatPlain(),
                                )
                            }
                        ),
                        cmd = state.run {
                            // A rate request goes out only with both accounts chosen and a valid
                            // amount; otherwise cmd is null.
                            if (selectedFromAccount != null && selectedToAccount != null) {
                                Command.GetExchangeRate(
                                    currencyFrom = selectedFromAccount.currency,
                                    currencyTo = selectedToAccount.currency,
                                    exchangeAmount = amountValue,
                                ).takeIf { hasValidAmount }
                            } else null
                        }
                    )
                }
            }

            is Event.SetExchangeRate -> {
                // A rate that parses to zero is treated as missing, which also keeps the reverse
                // rate below from dividing by zero.
                val exchangeRateValue = msg.exchangeRate.rate.parseNumber()
                    .takeUnless { it.isZero() }

                // new_amount is the converted amount in the target currency and becomes the
                // summary.
                val summaryValue = msg.exchangeRate.new_amount.parseNumber()
                val newAmountFormatted = summaryValue.formatDecimal(0, 0, 3)

                // canExchange needs both a nonzero rate and a nonzero converted amount. The
                // reverse text uses 1 / rate, e.g. a rate of 0.5 gives 2. Any positive
                // with_overdraft marks the exchange as using overdraft, which Confirm passes on.
                Update(
                    state.copy(
                        isToAccountLoading = false,
                        canExchange = exchangeRateValue != null && !summaryValue.isZero(),
                        summary = newAmountFormatted,
                        formattedExchangeRate = exchangeRateValue?.let { rate ->
                            "1 ${state.selectedFromAccount?.currency.orEmpty()} = " +
                                "${rate.formatDecimal(0, 0, 3)} ${state.selectedToAccount?.currency.orEmpty()}"
                        }.orEmpty(),
                        formattedReverseExchangeRate = exchangeRateValue?.let { rate ->
                            "1 ${state.selectedToAccount?.currency.orEmpty()} = " +
                                "${(1 / rate).formatDecimal(0, 6, 1)} ${state.selectedFromAccount?.currency.orEmpty()}"
                        }.orEmpty(),
                        isExchangeWithOverdraft = msg.exchangeRate.with_overdraft > 0,
                    ),
                )
            }

            is Event.SetSelectedToAccount -> {
                // Changing the target re-quotes the amount already typed, without waiting for new
                // input.
                val amountValue = state.currentAmount.parseNumber()
                // doubleOrZero turns a missing source balance into zero, so without a source
                // account no quote is requested and the loading flag stays false.
                val isAmountAvailable = amountValue > 0
                    && amountValue <= state.selectedFromAccount?.prettyAvailableBalance.doubleOrZero()
                val toAccount = msg.account
                val currency = toAccount.currency

                Update(
                    state = state.copy(
                        isToAccountLoading = isAmountAvailable,
                        selectedToAccount = toAccount,
                        canExchange = false,
                        summary = "0.00",
                        summaryCurrency = currency,
                        formattedExchangeRate = "",
                        formattedReverseExchangeRate = ""
                    ),
                    cmd = state.selectedFromAccount?.let { from ->
                        Command.GetExchangeRate(
                            currencyFrom = from.currency,
                            currencyTo = currency,
                            exchangeAmount = amountValue
                        ).takeIf { isAmountAvailable }
                    }
                )
            }

            // Swapping clears the amount and quote, since they were in the old source currency,
            // and rebuilds percent shortcuts from the new source's balance. The summary currency
            // becomes the old source's currency.
            Event.SwapAccounts -> {
                val fromAccount = state.selectedFromAccount
                val toAccount = state.selectedToAccount

                Update(
                    state.copy(
                        selectedFromAccount = toAccount,
                        selectedToAccount = fromAccount,
                        canExchange = false,
                        summary = "0.00",
                        summaryCurrency = fromAccount?.currency.orEmpty(),
                        formattedExchangeRate = "",
                        formattedReverseExchangeRate = "",
                        currentAmount = "",
                        percentValues = toAccount?.let { account ->
                            accountService.getPercentValues(
                                balance = account.balance,
                                currency = account.currency,
                            )
                        }.orEmpty(),
                    ).takeIf {
                        // With no available target or a load still running, takeIf gives null and
                        // no swapped state is built.
                        state.isToAccountAvailable && !state.isToAccountLoading
                    }
                )
            }

            is Event.SelectPercentValue -> Update(
                state.copy(
                    percentValues = state.percentValues.map { percentValue ->
                        percentValue.copy(
                            isSelected = msg.percentValue == percentValue.item
                        )
                    }
                )
            )

            is Event.SetSelectedFromAccountByCurrency -> {
                // Chooses the source currency in order: the event's currency, the saved pair's
                // source, the current source, "USDT".
                val currentCurrency = msg.currency
                    ?: sessionStore.getSavedWithdrawPair()?.from
                    ?: state.selectedFromAccount?.currency
                    ?: "USDT"
                val fromAccount = state.accounts.items
                    .findAccount(currency = currentCurrency)
                // The target is the first BTC account, unless the source itself is BTC; then no
                // target is chosen and summaryCurrency becomes empty.
                val toAccount = state.accounts.map { it.item }.firstOrNull {
                    it.currency == "BTC" && it.currency != currentCurrency
                }

                // Loading and GetRules happen only when an account with the chosen currency
                // exists; otherwise the source becomes null and nothing is requested.
                Update(
                    state.copy(
                        isToAccountLoading = fromAccount != null,
                        selectedFromAccount = fromAccount,
                        selectedToAccount = toAccount,
                        canExchange = false,
                        summary = "0.00",
                        summaryCurrency = toAccount?.currency.orEmpty(),
                        formattedExchangeRate = "",
                        formattedReverseExchangeRate = "",
                        currentAmount = "",
                        percentValues = fromAccount?.let { account ->
                            accountService.getPercentValues(
                                balance = account.balance,
                                currency = account.currency,
                            )
                        }.orEmpty(),
                    ),
                    cmd = fromAccount?.let { Command.GetRules(it.currency) }
                )
            }
        }
    },
    actor = { command ->
        when (command) {
            is Command.GetAccounts -> try {
                // Success feeds the list back through SetAccounts, carrying the refresh flag from
                // the command.
                val accounts = accountService.getAccountList()
                SideEffect(Event.SetAccounts(accounts, command.isFromRefreshing))
            } catch (exception: Throwable) {
                // Reset clears the loading and refresh flags after its delay, and Failure hands
                // the handled error message to the screen.
                SideEffect(Event.Reset, Result.Failure(errorHandler.handleError(exception)))
            }

            is Command.ConfirmExchange -> {
                // No service call: the summary built by Confirm is published as a Result so the
                // screen can ask the user to confirm.
                SideEffect(
                    news = Result.ConfirmExchange(
                        isExchangeWithOverdraft = command.isExchangeWithOverdraft,
                        exchangeInfoDTO = command.exchangeInfoDTO
                    )
                )
            }

            is Command.GetExchangeRate -> try {
                // The rate is quoted for the exact amount, so a new amount needs a new request.
                val exchangeRate = accountService.getCurrencyExchangeRate(
                    currencyFrom = command.currencyFrom,
                    currencyTo = command.currencyTo,
                    exchangeAmount = command.exchangeAmount,
                )
                SideEffect(Event.SetExchangeRate(exchangeRate))
            } catch (exception: Throwable) {
                // A rate failure resets the loading flags and publishes the error.
                SideEffect(Event.Reset, Result.Failure(message = errorHandler.handleError(exception)))
            }

            is Command.GetRules -> try {
                // The list returned for the source currency becomes the rules; it may be null,
                // which SetRules treats as no target available.
                SideEffect(Event.SetRules(accountService.getAvailableNetworks(command.currency)))
            } catch (exception: Throwable) {
                SideEffect(Event.Reset, Result.Failure(errorHandler.handleError(exception)))
            }

            is Command.MakeExchange -> runCatching {
                // Inside runCatching, so a failing exchange call or a failing preference write
                // both end in onFailure.
                val exchangeResponse = accountService.exchangeCurrency(
                    currencyFrom = command.currencyFrom,
                    currencyTo = command.currencyTo,
                    sum = command.sum,
                )
                // After a successful exchange the pair is stored as JSON under
                // "saved_withdraw_pair" in userDataPrefs, before the success is reported.
                with(ExchangeCurrencyPair(command.currencyFrom, command.currencyTo)) {
                    sessionStore.userDataPrefs.edit {
                        putString("saved_withdraw_pair", Gson().toJson(this@with))
                    }
                }
                exchangeResponse
            }.fold(
                onSuccess = { exchangeResponse ->
                    sessionStore.recordSuccessAction()
                    SideEffect(Event.Start, Result.SuccessExchange(exchangeResponse))
                },
                onFailure = { exception ->
                    SideEffect(Event.Reset, Result.Failure(errorHandler.handleError(exception)))
                },
            )
        }
    },
    subscriptions = setOf(systemChanges.depositsFlow().map { Event.Start })

) {
    // Runs the normal dispatch first, so the percent selection is set before the derived amount
    // event.
    override fun accept(newValue: Event) {
        super.accept(newValue)

        // Picking a percent value also types its plain-formatted value as the amount, which
        // triggers a rate request through SetAmount when that amount is valid.
        when (newValue) {
            is Event.SelectPercentValue -> accept(Event.SetAmount(newValue.percentValue.value.formatPlain(), false))
            else -> Unit
        }
    }

    companion object {
        /**
         * Returns the first account with exactly this currency code, or null if none matches.
         */
        fun List<AccountPresentation>.findAccount(
            currency: String,
        ): AccountPresentation? = find { it.currency == currency }
    }

    // A single immutable snapshot of the screen. summary, formattedExchangeRate and
    // formattedReverseExchangeRate hold the last quote and are reset together whenever amount or
    // accounts change. canExchange is true only after a nonzero quote for the current amount, and
    // currentRules is null until the first SetRules.
    data class State(
        val isLoading: Boolean = false,
        val isExchangeProcessed: Boolean = false,
        val isToAccountLoading: Boolean = false,
        val isRefreshing: Boolean = false,
        val isError: Boolean = false,

        val accounts: List<Stateful<AccountPresentation>> = emptyList(),

        val selectedFromAccount: AccountPresentation? = null,
        val selectedToAccount: AccountPresentation? = null,

        val canExchange: Boolean = false,
        val isExchangeError: Boolean = false,
        val summary: String = "0.00",
        val summaryCurrency: String = "",
        val formattedExchangeRate: String = "",
        val formattedReverseExchangeRate: String = "",
        val currentAmount: String = "",
        val currentRules: List<String>? = null,

        val isToAccountAvailable: Boolean = true,
        val isExchangeWithOverdraft: Boolean = false,

        val percentValues: List<Stateful<PercentValue>> = emptyList(),
    )

    // Work for the actor. Each command maps to one service call or, for ConfirmExchange, to one
    // Result.
    sealed class Command {
        data class GetAccounts(val isFromRefreshing: Boolean = false) : Command()
        data class GetRules(val currency: String) : Command()
        data class MakeExchange(val currencyFrom: String, val currencyTo: String, val sum: Double) : Command()
        data class GetExchangeRate(
            val currencyFrom: String,
            val currencyTo: String,
            val exchangeAmount: Double,
        ) : Command()

        data class ConfirmExchange(
            val isExchangeWithOverdraft: Boolean, val exchangeInfoDTO: ExchangeInfoDTO,
        ) : Command()
    }

    // Inputs to the reducer, coming from the screen, from actor answers, from the initial Start
    // and from the deposits subscription.
    sealed class Event {
        object Start : Event()
        object Submit : Event()
        object Reset : Event()
        data class SetAmount(val amount: String, val isRefreshRequired: Boolean = false) : Event()
        data class SetExchangeRate(val exchangeRate: CurrencyExchangeRate) : Event()
        data class SetAccounts(val accounts: List<AccountPresentation>, val isFromRefreshing: Boolean) : Event()
        data class SetRules(val rules: List<String>?) : Event()
        data class SetSelectedToAccount(val account: AccountPresentation) : Event()
        data class SetSelectedFromAccount(val account: AccountPresentation) : Event()
        data class SelectPercentValue(val percentValue: PercentValue) : Event()
        data class SetSelectedFromAccountByCurrency(val currency: String? = null) : Event()
        object SwapAccounts : Event()
        object Refresh : Event()
        object Confirm : Event()
    }

    // One-off messages for the screen, produced only by the actor.
    sealed class Result {
        data class SuccessExchange(val exchangeResponse: SuccessfullyExchangeResponse) : Result()
        data class Failure(val message: String) : Result()
        data class ConfirmExchange(
            val isExchangeWithOverdraft: Boolean, val exchangeInfoDTO: ExchangeInfoDTO,
        ) : Result()
    }
}
