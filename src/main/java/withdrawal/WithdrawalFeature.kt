/*
 * Runs the withdrawal form as an ELM-style store. The reducer turns each Event into a new State2
 * and passes at most one Command to Update. The actor carries out the Commands against UserApi and
 * AccountService and answers with SideEffects: a follow-up Event and, for some, News for the
 * screen. The store starts with Refresh, which loads the way settings and the saved requisites;
 * SetLoaded then asks for a quote or an address check. Quote and address answers carry the amount
 * or address they were asked for, and the reducer drops any that no longer match the form. The
 * commission choice lives in SessionStore's userDataPrefs under one key, read when the state is
 * built and written on each toggle.
 */
package withdrawal

import app.account.model.AccountType
import app.api.AccountService
import app.api.UserApi
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.storage.SessionStore
import app.ui.CommonUtils
import app.ui.formatPlain
import com.landedor.entity.Stateful
import com.landedor.entity.account.AccountPresentation
import com.landedor.entity.account.RedeemType
import com.landedor.entity.account.RedeemValue
import com.landedor.entity.enums.QrLinkData
import com.landedor.entity.withdrawal.SavedRequisites
import com.landedor.entity.withdrawal.WithdrawRate
import com.landedor.entity.withdrawal.WithdrawWayField
import com.landedor.entity.withdrawal.WithdrawWaySettings
import com.landedor.entity.withdrawal.WithdrawalResponse

/**
 * The withdrawal form's store: the chosen way's settings and fields, the account being withdrawn
 * from, the amount with its fee and summary (accountWithdrawInfo), the crypto address check and the
 * withdrawal itself. Screens the form opens (QR scanner, article, limits, a fee link) are handed to
 * the fragment as news.
 */
class WithdrawalFeature(
    accountService: AccountService,
    userApi: UserApi,
    errorHandler: ErrorHandler,
    settings: SessionStore,
    redeemValue: RedeemValue,
    redeemType: RedeemType,
    accounts: List<AccountPresentation>,
    selectedAccountCurrency: String?,
    rules: Map<String, List<String>>,
    withdrawal: QrLinkData.Withdrawal?,
) : ElmFeature<WithdrawalFeature.State2, WithdrawalFeature.Command, WithdrawalFeature.Event, WithdrawalFeature.News>(
    initialState = State2(
        redeemValue = redeemValue,
        redeemType = redeemType,
        accounts = accounts.map { Stateful(it, isBlocked = it.isBlocked) },
        // The account of the currency the flow was opened for, else the first one.
        selectedAccountPosition = accounts.indexOfFirst { it.currency == (withdrawal?.currency ?: selectedAccountCurrency) }
            .takeIf { it != -1 } ?: 0,
        rules = rules,
        currentAmount = withdrawal?.amount.orEmpty(),
        cryptoAddress = withdrawal?.address.orEmpty(),
        summaryCurrency = redeemValue.cur,
        // A bank way's receiver is a person or a company: the form opens on its first side tab.
        transferSide = AccountType.Individual.takeIf { redeemType == RedeemType.Bank },
        isCommissionIncludedInSummary = settings.userDataPrefs.getBoolean("is_include_commission", false),
    ),
    initialActions = setOf(Event.Refresh),
    reducer = { event, state ->
        when (event) {
            is Event.Refresh -> Update(
                state.copy(isLoading = state.withdrawWaySettings.isEmpty(), isErrorVisible = false),
                Command.Load(state.transferSide)
            )
            is Event.SetLoaded -> {
                // A load replaces the settings list with the single way returned and takes its
                // fields, or an empty list when it has none. Only one command fits the Update, so
                // when calculate() yields a quote, the address check is not sent from this branch.
                val next = state.copy(
                    isLoading = false,
                    isErrorVisible = false,
                    withdrawWaySettings = listOf(event.settings),
                    currentWithdrawFields = event.settings.fields.orEmpty(),
                    savedRequisites = event.savedRequisites,
                )
                // A crypto address known before the fields were there (QR, restored state) is
                // checked now.
                Update(next, next.calculate() ?: next.checkAddress())
            }
            is Event.LoadFailed -> Update(
                state.copy(isLoading = false, isErrorVisible = state.withdrawWaySettings.isEmpty())
            )
            is Event.SetAmount -> {
                // The typed text stays in currentAmount exactly as entered. amount holds its
                // parsed value, which calculate() and the balance check use.
                val next = state.copy(currentAmount = event.amount, amount = CommonUtils.parseNumber(event.amount))
                next.quote()
            }
            is Event.UpdateSummary -> {
                // An equal amount changes nothing and sends no new quote.
                if (event.amount == state.amount) {
                    Update(state)
                } else {
                    // The field text is rebuilt from the number: zero or less clears it. For
                    // example, 0.0 leaves the field empty rather than showing a zero.
                    val next = state.copy(
                        amount = event.amount,
                        currentAmount = if (event.amount > 0.0) event.amount.formatPlain() else ""
                    )
                    next.quote()
                }
            }
            is Event.SetRate -> {
                // Only the answer for the amount now in the form counts; an older one is dropped.
                if (event.amount != state.amount) {
                    Update(state)
                } else {
                    // A null rate, sent when the request failed, shows "0" for both fee and
                    // summary and falls back to the way's own currency. isWithdrawInfoLoading is
                    // cleared in every case, so the spinner stops.
                    Update(
                        state.copy(
                            isWithdrawInfoLoading = false,
                            fee = event.rate?.rate_fee?.formatPlain() ?: ZERO,
                            summary = event.rate?.result?.formatPlain() ?: ZERO,
                            summaryCurrency = event.rate?.currency ?: state.redeemValue.cur,
                        )
                    )
                }
            }
            is Event.SetSelectedAccountPosition -> {
                // The quote request carries the account id, so switching accounts asks for a new
                // quote for the same amount. When calculate() is null, no command goes out and the
                // earlier fee and summary stay on screen.
                val next = state.copy(selectedAccountPosition = event.position)
                Update(next, next.calculate())
            }
            is Event.ToggleExcludeCommission -> {
                // Written under the same key the initial state reads, so the next form opens with
                // this choice.
                settings.userDataPrefs.edit().putBoolean("is_include_commission", event.isChecked).apply()
                val next = state.copy(isCommissionIncludedInSummary = event.isChecked)
                // The quote request sends this flag, so the fee and summary are asked for again
                // with the new value.
                Update(next, next.calculate())
            }
            is Event.ToggleInstant -> Update(state.copy(isInstant = event.isChecked))
            is Event.SetFieldsValidity -> Update(state.copy(areRequisitesValid = event.isValid))
            is Event.WithdrawData -> Update(state.copy(withdrawData = event.data))
            is Event.SetTransferSide -> Update(state.copy(transferSide = event.side), Command.Load(event.side))
            is Event.SetAddress -> {
                // A new address clears every earlier check result before its own check is asked
                // for. This way, no offchain or invalid flag from the old address shows while the
                // new check runs.
                val next = state.copy(
                    cryptoAddress = event.address,
                    isAddressInvalid = false,
                    isOffchainTransferAvail = false,
                    isOffchainTransferFailure = false,
                )
                // checkAddress() yields nothing for a non-crypto way or a blank address, so
                // clearing the field sends no request.
                Update(next, next.checkAddress())
            }
            is Event.SetAddressCheck -> {
                // An answer for an address no longer in the field is dropped.
                if (event.address != state.cryptoAddress) {
                    Update(state)
                } else {
                    // Instant stays on only when the address allows an offchain transfer. A failed
                    // check arrives as not offchain, so it also turns instant off.
                    Update(
                        state.copy(
                            isOffchainTransferLoading = false,
                            isOffchainTransferFailure = event.isFailure,
                            isOffchainTransferAvail = event.isOffchain,
                            isAddressInvalid = event.isInvalid,
                            isInstant = state.isInstant && event.isOffchain,
                        )
                    )
                }
            }
            is Event.WithdrawClick -> {
                // The account is read at the moment of the click. A missing account, or a
                // withdrawal already in flight, makes the click do nothing, so a second tap during
                // sending starts no second withdrawal.
                val account = state.accounts.getOrNull(state.selectedAccountPosition)?.item
                if (account == null || state.isWithdrawing) {
                    Update(state)
                } else {
                    // isWithdrawing stays true until WithdrawFinished, which the actor sends on
                    // success and on failure alike. The amount sent is the parsed number, not the
                    // field text. Fields example: mapOf("g" to mapOf("a" to "1", "b" to null)) is
                    // sent as mapOf("g" to mapOf("a" to "1")).
                    Update(
                        state.copy(isWithdrawing = true, withdrawData = event.data),
                        Command.Withdraw(
                            accountId = account.accountId,
                            amount = state.amount,
                            isInstant = state.isInstant,
                            isCommissionIncluded = state.isCommissionIncludedInSummary,
                            // Fields left empty in the form (null values) are not sent.
                            fields = event.data.mapValues { (_, group) ->
                                group.mapNotNull { (name, value) -> value?.let { name to it } }.toMap()
                            },
                        )
                    )
                }
            }
            is Event.WithdrawFinished -> Update(state.copy(isWithdrawing = false))
            is Event.QrCodeClick -> Update(state, Command.Emit(News.OpenQrScanner))
            is Event.ArticleClick -> Update(state, Command.Emit(News.OpenArticle))
            is Event.ShowLimits -> Update(state, Command.Emit(News.OpenLimits(event.settings)))
            is Event.OpenUrlEvent -> Update(state, Command.Emit(News.OpenUrl(event.url)))
        }
    },
    actor = { command ->
        when (command) {
            is Command.Load -> runCatching {
                // A null side sends a null code. If this call fails, the whole load fails and ends
                // in LoadFailed with a Failure news.
                val waySettings = userApi.getWithdrawSettings(redeemValue.name, command.side?.code)
                // The saved requisites only fill the form; the form works without them.
                val savedRequisites = runCatching { userApi.getSavedRequisites() }.getOrNull()
                // Pairs the two answers so that one SetLoaded carries both.
                waySettings to savedRequisites
            }.fold(
                onSuccess = { (waySettings, savedRequisites) -> SideEffect(Event.SetLoaded(waySettings, savedRequisites)) },
                onFailure = { SideEffect(Event.LoadFailed, News.Failure(errorHandler.handleError(it))) }
            )
            is Command.Calculate -> runCatching {
                // The amount goes out as formatPlain text. The answer is tagged with the Double it
                // was asked for, which SetRate compares with the form's current amount.
                userApi.getWithdrawRate(
                    command.accountId,
                    command.amount.formatPlain(),
                    redeemType,
                    redeemValue,
                    command.isCommissionIncluded
                )
            }.fold(
                onSuccess = { SideEffect(Event.SetRate(command.amount, it)) },
                onFailure = { SideEffect(Event.SetRate(command.amount, null), News.Failure(errorHandler.handleError(it))) }
            )
            is Command.CheckAddress -> runCatching {
                // The flags come back as numbers, and only 1 counts as set. A failed check is
                // reported as neither offchain nor invalid, with isFailure set, and it sends no
                // Failure news, unlike Load, Calculate and Withdraw.
                accountService.checkAddress(command.currency, command.address)
            }.fold(
                onSuccess = {
                    SideEffect(Event.SetAddressCheck(command.address, isOffchain = it.offchain == 1, isInvalid = it.invalid == 1, isFailure = false))
                },
                onFailure = {
                    SideEffect(Event.SetAddressCheck(command.address, isOffchain = false, isInvalid = false, isFailure = true))
                }
            )
            is Command.Withdraw -> runCatching {
                // Success and failure both end in WithdrawFinished, so the form unlocks either
                // way. On success, the response goes to the screen as WithdrawSuccess news.
                accountService.withdraw(
                    command.accountId,
                    redeemType,
                    redeemValue,
                    command.amount,
                    command.isInstant,
                    command.isCommissionIncluded,
                    command.fields
                )
            }.fold(
                onSuccess = { SideEffect(Event.WithdrawFinished, News.WithdrawSuccess(it)) },
                onFailure = { SideEffect(Event.WithdrawFinished, News.Failure(errorHandler.handleError(it))) }
            )
            is Command.Emit -> SideEffect(news = command.news)
        }
    }
) {
    // The whole form state, which the reducer only ever copies. currentAmount, fee and summary
    // hold the text the screen shows, while amount is the number used for quotes, the balance
    // check and the withdrawal.
    data class State2(
        val redeemValue: RedeemValue,
        val redeemType: RedeemType,
        val accounts: List<Stateful<AccountPresentation>>,
        val selectedAccountPosition: Int = 0,
        val rules: Map<String, List<String>> = emptyMap(),
        val withdrawWaySettings: List<WithdrawWaySettings> = emptyList(),
        val currentWithdrawFields: List<WithdrawWayField> = emptyList(),
        val savedRequisites: SavedRequisites? = null,
        val transferSide: AccountType? = null,
        val withdrawData: Map<String, Map<String, Any?>> = emptyMap(),
        val currentAmount: String = "",
        val amount: Double = 0.0,
        val fee: String = ZERO,
        val summary: String = ZERO,
        val summaryCurrency: String,
        val feeMessage: String? = null,
        val cryptoAddress: String = "",
        val isLoading: Boolean = false,
        val isErrorVisible: Boolean = false,
        val isWithdrawInfoLoading: Boolean = false,
        val isWithdrawing: Boolean = false,
        val areRequisitesValid: Boolean = false,
        val isCommissionIncludedInSummary: Boolean = false,
        val isInstant: Boolean = false,
        val isOffchainTransferAvail: Boolean = false,
        val isOffchainTransferLoading: Boolean = false,
        val isOffchainTransferFailure: Boolean = false,
        val isAddressInvalid: Boolean = false,
        val isWithdrawBlocked: Boolean = false,
    ) {
        val isLandedor: Boolean
            get() = redeemType == RedeemType.Landedor

        val isWithdrawAvailable: Boolean
            get() = withdrawWaySettings.isNotEmpty() && !isWithdrawBlocked

        /**
         * Inputs lock while a load runs with no settings yet (Refresh sets isLoading only then)
         * and while a withdrawal is being sent.
         */
        val isInputEnabled: Boolean
            get() = !isLoading && !isWithdrawing

        val selectedAccount: AccountPresentation?
            get() = accounts.getOrNull(selectedAccountPosition)?.item

        val accountCurrency: String?
            get() = selectedAccount?.currency

        /**
         * The amount is in the selected account's currency, or in the way's currency when no
         * account is at the position.
         */
        val amountCurrency: String
            get() = selectedAccount?.currency ?: redeemValue.cur

        /** The amount is more than the selected account can give. */
        val isInputError: Boolean
            get() = selectedAccount?.let { amount > it.prettyAvailableBalance } ?: false

        /** The form can be sent: its requisites are valid and the amount is within the balance. */
        val isFieldsValid: Boolean
            get() = areRequisitesValid && !isInputError

        /**
         * Reads the isBlocked copied into each Stateful wrapper when the state was built. An
         * out-of-range position counts as not blocked.
         */
        fun isCurrentAccountBlocked(): Boolean = accounts.getOrNull(selectedAccountPosition)?.isBlocked ?: false

        /** Fee and summary for the amount in the form; none for an empty amount or a missing account. */
        internal fun calculate(): Command.Calculate? {
            // Example: amount 50.0, with an account selected and settings loaded, gives
            // Calculate(accountId, 50.0, flag). Amount 0.0, or a load that has not finished, gives
            // null.
            val account = selectedAccount ?: return null
            if (amount <= 0.0 || withdrawWaySettings.isEmpty()) return null
            return Command.Calculate(account.accountId, amount, isCommissionIncludedInSummary)
        }

        /** The form with a new amount: quoted, or with no fee and no summary (as it opens) when there is nothing to quote. */
        internal fun quote(): Update<State2, Command> =
            calculate()?.let { Update(copy(isWithdrawInfoLoading = true), it) }
                ?: Update(copy(fee = ZERO, summary = ZERO, isWithdrawInfoLoading = false))

        /** Only a crypto way has an address to check. */
        internal fun checkAddress(): Command.CheckAddress? =
            if (redeemType == RedeemType.Crypto && cryptoAddress.isNotBlank()) {
                // The check uses the way's currency, not the selected account's.
                Command.CheckAddress(redeemValue.cur, cryptoAddress)
            } else {
                null
            }
    }

    // Work for the actor. Each command's result comes back as an Event, except Emit, which only
    // passes News on.
    sealed class Command {
        /**
         * side is null when no receiver type applies; the actor sends its code or null.
         */
        data class Load(val side: AccountType?) : Command()
        data class Calculate(val accountId: String, val amount: Double, val isCommissionIncluded: Boolean) : Command()
        data class CheckAddress(val currency: String, val address: String) : Command()
        data class Withdraw(
            val accountId: String,
            val amount: Double,
            val isInstant: Boolean,
            val isCommissionIncluded: Boolean,
            val fields: Map<String, Map<String, Any>>,
        ) : Command()
        /**
         * Lets the reducer send News through the actor without any request.
         */
        data class Emit(val news: News) : Command()
    }

    // Inputs to the reducer, both from the screen and from the actor's answers (SetLoaded,
    // LoadFailed, SetRate, SetAddressCheck, WithdrawFinished).
    sealed class Event {
        object Refresh : Event()
        object LoadFailed : Event()
        /**
         * The form's values grouped by name. The click also stores them in withdrawData before
         * they are filtered for sending.
         */
        data class WithdrawClick(val data: Map<String, Map<String, Any?>>) : Event()
        object WithdrawFinished : Event()
        object QrCodeClick : Event()
        object ArticleClick : Event()
        data class SetLoaded(val settings: WithdrawWaySettings, val savedRequisites: SavedRequisites?) : Event()
        data class SetAmount(val amount: String) : Event()
        data class UpdateSummary(val amount: Double) : Event()
        /**
         * amount is the number the quote was asked for; rate is null when the request failed.
         */
        data class SetRate(val amount: Double, val rate: WithdrawRate?) : Event()
        data class SetSelectedAccountPosition(val position: Int) : Event()
        data class ToggleExcludeCommission(val isChecked: Boolean) : Event()
        data class ToggleInstant(val isChecked: Boolean) : Event()
        data class SetFieldsValidity(val isValid: Boolean) : Event()
        data class WithdrawData(val data: Map<String, Map<String, Any?>>) : Event()
        data class SetTransferSide(val side: AccountType) : Event()
        data class SetAddress(val address: String) : Event()
        /**
         * address is the address that was checked, so the reducer can drop an answer for an older
         * one.
         */
        data class SetAddressCheck(
            val address: String,
            val isOffchain: Boolean,
            val isInvalid: Boolean,
            val isFailure: Boolean,
        ) : Event()
        data class ShowLimits(val settings: WithdrawWaySettings) : Event()
        data class OpenUrlEvent(val url: String) : Event()
    }

    // One-off messages for the fragment, sent only through SideEffects.
    sealed class News {
        /**
         * cause is the text ErrorHandler.handleError built from the throwable.
         */
        data class Failure(val cause: String) : News()
        data class WithdrawSuccess(val response: WithdrawalResponse) : News()
        object OpenQrScanner : News()
        object OpenArticle : News()
        data class OpenLimits(val settings: WithdrawWaySettings) : News()
        data class OpenUrl(val url: String) : News()
    }

    companion object {
        /**
         * The fee and summary text shown before any quote, and after a failed one or one with
         * nothing to quote.
         */
        private const val ZERO = "0"

        /** Ways whose form shows the bank-transfer notice. */
        val bankMessageMethods = setOf("sepa_e", "swift_e")
    }
}
