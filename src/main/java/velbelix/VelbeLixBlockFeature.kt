/*
 * Shows one total amount for a chosen account currency, built as an Elm-style feature. Account
 * lists, home refreshes and hide toggles arrive as subscription messages. The reducer turns them
 * into state plus an optional UpdateVelbeLix command. The actor runs that command only to detect
 * load failures. Amounts themselves come from a stream that accept starts and that observeAmount
 * restarts under a shared job. The chosen currency is stored in settings, so later account updates
 * select it again.
 */
package velbelix

import app.api.AccountService
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.ui.nullIf
import app.storage.SessionStore
import app.storage.SystemChanges
import com.landedor.entity.Stateful
import com.landedor.entity.account.AccountPresentation
import com.landedor.entity.account.VelbeLixPresentation
import com.landedor.entity.toStateful
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import velbelix.VelbeLixBlockFeature.Cmd
import velbelix.VelbeLixBlockFeature.Msg
import velbelix.VelbeLixBlockFeature.State

/**
 * The reducer reads the settings and systemChanges constructor parameters directly, so each
 * message handled may touch preferences.
 */
class VelbeLixBlockFeature(
    private val amountRepository: AccountService,
    systemChanges: SystemChanges,
    private val settings: SessionStore,
) : ElmFeature<VelbeLixBlockFeature.State, VelbeLixBlockFeature.Cmd, VelbeLixBlockFeature.Msg, Nothing>(
    initialState = VelbeLixBlockFeature.State(),
    initialActions = emptySet(),
    reducer = { msg, state ->
        when (msg) {
            is Msg.SelectAccount -> {
                val currency = msg.account.currency
                // The pick is written under "general_currency" before the state update, so it is
                // stored even if the load later fails.
                settings.userDataPrefs
                    .edit()
                    .putString(
                        "general_currency",
                        msg.account.currency
                    )
                    .apply()

                // The loader shows only when no amount exists yet, so switching currency keeps the
                // previous amount on screen until the new one arrives.
                val needLoader = state.velbeLix == null
                Update(
                    state.copy(
                        isVelbeLixLoading = needLoader,
                        isVelbeLixFailure = false,
                        accounts = state.accounts.map {
                            // Selection compares whole account objects, so every entry equal to
                            // msg.account is marked selected.
                            Stateful(item = it.item, isSelected = it.item == msg.account)
                        }
                    ),
                    Cmd.UpdateVelbeLix(currency)
                )
            }
            is Msg.ReloadAccounts -> {
                // The currency falls back from the stored setting, to "USDT" if any account holds
                // it, to the first account's currency. For example, with no stored value and
                // accounts [EUR, USDT], the result is USDT. With no accounts it is null.
                val currencies = state.accounts.map { it.item.currency }
                val generalCurrency =
                    settings.getGeneralCurrency()
                        ?: if (currencies.contains("USDT")) "USDT"
                        else currencies.firstOrNull()
                val needLoader = state.velbeLix == null && currencies.isNotEmpty()
                Update(
                    state.copy(
                        isVelbeLixLoading = needLoader,
                        isVelbeLixFailure = if (needLoader) false else state.isVelbeLixFailure,
                    ),
                    generalCurrency
                        ?.let {
                            // The command is dropped when there are no accounts, even if a stored
                            // currency exists.
                            Cmd.UpdateVelbeLix(it)
                                .nullIf { state.accounts.isEmpty() }
                        }
                )
            }
            is Msg.SetVelbeLix -> Update(
                state.copy(
                    isVelbeLixLoading = false,
                    velbeLix = msg.amount.copy(
                        isHidden = systemChanges.loadingFlow().value,
                    ),
                )
            )
            is Msg.SetAccounts -> {
                val currencies = msg.accounts.map { it.currency }
                val generalCurrency =
                    settings.getGeneralCurrency() ?:
                    if (currencies.contains("USDT")) "USDT"
                    else currencies.firstOrNull()
                // A null currency means no accounts, so the loader stays off with no command sent.
                val needLoader =
                    state.velbeLix == null && generalCurrency != null
                Update(
                    state.copy(
                        isVelbeLixLoading = needLoader,
                        isVelbeLixFailure = false,
                        accounts = msg.accounts.toStateful(selectedAt = { _, account -> account.currency == generalCurrency }),
                    ),
                    generalCurrency
                        ?.let {
                            // Only reload when there are accounts and the shown amount is in another currency
                            Cmd.UpdateVelbeLix(it)
                                .nullIf { msg.accounts.isEmpty() || state.velbeLix?.currency == generalCurrency }
                        }
                )
            }
            is Msg.ChangeHiddenOnFlipState -> Update(
                state.copy(
                    velbeLix = state.velbeLix?.copy(isHidden = msg.isHidden),
                    isAccountsHidden = msg.isHidden,
                )
            )
            is Msg.VelbeLixLoadingFailure -> Update(
                state.copy(
                    isVelbeLixLoading = false,
                    isVelbeLixFailure = state.velbeLix?.currency != msg.currency,
                )
            )
        }
    },
    actor = { cmd ->
        when (cmd) {
            is Cmd.UpdateVelbeLix -> try {
                // The result is discarded, because amounts arrive through observeVelbeLix.
                // This call only reports failure for its currency.
                amountRepository.getAccountStatus(cmd.currency)
                // Success sends no message, because the amount reaches state only through
                // SetVelbeLix.
                SideEffect()
            } catch (t: Throwable) {
                // The reducer marks failure only when the shown amount has a different currency,
                // so a same-currency amount stays visible without an error.
                SideEffect(Msg.VelbeLixLoadingFailure(cmd.currency))
            }
        }
    },
    subscriptions = setOf(
        amountRepository.observeAccounts()
            .map { Msg.SetAccounts(it) },
        systemChanges
            .refreshHomeFlow()
            .map { Msg.ReloadAccounts },
        systemChanges
            .loadingFlow()
            .map { Msg.ChangeHiddenOnFlipState(it) },
    ),
) {

    // This job parents the amount collectors; cancelling its children switches streams, and
    // dispose cancels it for good.
    private val job = SupervisorJob()

    // isAccountsHidden and velbeLix.isHidden are set together by ChangeHiddenOnFlipState.
    data class State(
        val isVelbeLixLoading: Boolean = false,
        val velbeLix: VelbeLixPresentation? = null,
        val isVelbeLixFailure: Boolean = false,
        val isAccountsHidden: Boolean = false,
        val accounts: List<Stateful<AccountPresentation>> = listOf()
    )

    sealed class Msg {
        data class SetVelbeLix(val amount: VelbeLixPresentation) : Msg()
        data class ChangeHiddenOnFlipState(val isHidden: Boolean) : Msg()
        data class VelbeLixLoadingFailure(val currency: String) : Msg()
        data class SetAccounts(val accounts: List<AccountPresentation>) : Msg()
        // Sent for every refreshHomeFlow emission; it recomputes the currency without replacing
        // the accounts.
        object ReloadAccounts : Msg()
        data class SelectAccount(val account: AccountPresentation) : Msg()
    }

    sealed class Cmd {
        data class UpdateVelbeLix(val currency: String) : Cmd()
    }

    // The job is cancelled first so that no collector keeps feeding accept after the feature is
    // torn down.
    override fun dispose() {
        job.cancel()
        return super.dispose()
    }

    // SelectAccount and SetAccounts start the amount stream here, before the reducer runs. Amounts
    // from that stream come back as SetVelbeLix, so this branch never recurses.
    override fun accept(msg: Msg) {
        if (msg is Msg.SelectAccount) {
            observeAmount(msg.account.currency)
        } else if (msg is Msg.SetAccounts) {
            val currencies = msg.accounts.map { it.currency }
            // runCatching means a throwing settings read just skips starting a stream, while the
            // reducer still runs below.
            settings
                .runCatching {
                    getGeneralCurrency()
                        ?: if (currencies.contains("USDT")) "USDT"
                        else currencies.firstOrNull()
                }
                .getOrNull()
                ?.let(::observeAmount)
        }
        super.accept(msg)
    }

    private fun observeAmount(currency: String) {
        // Cancelling children before launching keeps at most one amount stream, so a slow old
        // currency cannot overwrite the new one.
        job.cancelChildren()
        launch(job) {
            val flow = amountRepository
                .observeVelbeLix(currency)
                .map { Msg.SetVelbeLix(it) }
            // Each emission goes back through accept as SetVelbeLix, which passes straight to
            // super.accept.
            flow.collect { accept(it) }
        }
    }

}
