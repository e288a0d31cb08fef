/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: onClick switches on
 * the fixed actionId and casts target to the type that branch expects. Pairing an id with the
 * wrong target throws ClassCastException on the click, not at construction. Most branches hide a
 * keyboard, dismiss a dialog, send a message to a store, or open a picker.
 */
package app.ui.input

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.accounts2.AccountsBlockFeature
import app.accounts2.AccountsBlockFragment
import app.cardlimit.CardLimitFragment
import app.deposit.creation.CreateDepositFeature
import app.deposit.creation.CreateDepositFragment
import app.deposit.creation.DepositCurrencySelectListener
import withdraw.DepositDetailFragment
import app.deposits.creation.ConfirmDepositCreationFeature
import app.deposits.creation.ConfirmDepositCreationFragment
import app.dialogs.CheckPasscodeFragment
import app.di5.CardLimitsSettingsFragment
import app.exchange.confirm.ExchangeConfirmFragment
import app.exchangerates.ExchangeRatesPageFeature
import app.exchangerates.ExchangeRatesPageFragment
import app.fragment.click.IdInListBiPredicate
import app.fragment.click.IdNameChooserBottomFragment
import app.fragment.click.JetFiltersFragment
import app.form2.ConsumableEvent
import app.history.detail.HistoryDetailFragment
import app.history2.HistoryFragment
import app.jets.detail.FlightDetailsFragment
import app.drarinor.DrarinorFragment
import app.allavo.read.MrtdReadFragment
import app.ui.AppUtils
import app.ui.exchange.ExchangeFragment
import app.ui2.NfcVerificationController
import app.settings4.CardSettingsFragment
import account.detail.AccountDetailFeature
import account.detail.DetailAccountFragment
import account.page.AccountPageFragment
import account.page.AccountPagePresenter
import account.statement.AccountStatementFragment
import card.detail.transactions.CardDetailFragment
import com.ixrevan.sns.core.widget.SNSDateInputLayout
import com.landedor.entity.account.Currency
import com.landedor.entity.toStateful
import com.landedor.global.widgets.WithdrawFields
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import network.error.NetworkErrorFragment
import operationtype.OperationTypeBottomFragment
import operationtype.ReferralSelectedAction
import deposits.DepositBlockFragment
import deposits.DepositsBlockFeature
import landedor.com.R

// Shared click listener; actionId selects which handler runs on target.
class ClickActionListener(private val target: Any, private val actionId: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Ids run from 0 to 28; any other id falls to the final branch, which treats target as a
        // JetsFragment.
        when (actionId) {
            // DateInputFieldView registers itself with id 0 on its edit text, so tapping the field
            // opens its date picker.
            0 -> (target as DateInputFieldView).showDatePicker()
            1 -> (target as SNSDateInputLayout).G()
            // Setting value uses LiveData's main-thread setter, which holds because click
            // callbacks arrive on the main thread; the event wraps the view model's initialState()
            // result.
            2 -> (target as NetworkErrorFragment).viewModel.apply {
                resultLiveData.value = ConsumableEvent(initialState())
            }
            3 -> {
                // The safe cast makes the click do nothing when the host activity is not an
                // NfcVerificationController; otherwise reset is called before retry.
                val activity = (target as MrtdReadFragment).activity as? NfcVerificationController
                if (activity != null) {
                    activity.reset()
                    activity.retry()
                }
            }
            4 -> {
                (target as AccountStatementFragment).showPeriodPicker()
            }
            5 -> {
                val fragment = target as DetailAccountFragment
                // Passes the selected account's currency, or null when the current state has no
                // selected account.
                fragment.navigator.onError((fragment.store.getState() as AccountDetailFeature.State).selectedAccount?.currency)
            }
            6 -> {
                // Copies only when both the account and its address are present; target is the
                // same fragment cast again.
                val fragment = target as AccountPageFragment
                (fragment.store.getState() as AccountPagePresenter.AccountPageState).account?.address?.let { (target as AccountPageFragment).copyToClipboard(it, "copied text") }
            }
            7 -> {
                (target as CardDetailFragment).onReset()
            }
            // Ids 8, 9, 10, 12, 15 and 28 only hide the keyboard on their fragment.
            8 -> {
                (target as CardLimitFragment).hideKeyboard()
            }
            9 -> {
                (target as CardLimitsSettingsFragment).hideKeyboard()
            }
            10 -> {
                (target as CardSettingsFragment).hideKeyboard()
            }
            11 -> {
                (target as CheckPasscodeFragment).dismiss()
            }
            12 -> {
                (target as DepositDetailFragment).hideKeyboard()
            }
            13 -> {
                val fragment = target as CreateDepositFragment
                // Each deposit setting becomes one Currency of its code and name, so two entries
                // give a two-item picker; missing settings give an empty list, and no picker
                // opens.
                val currencies = (fragment.store.getState() as CreateDepositFeature.State).settings?.deposit?.map { Currency(it.currency, it.name) } ?: emptyList()
                if (currencies.isNotEmpty()) {
                    fragment.navigator.showCurrencyPicker(fragment.childFragmentManager, currencies, DepositCurrencySelectListener(fragment))
                }
            }
            // Pushes RetryMessage into the confirm screen's store.
            14 -> {
                (target as ConfirmDepositCreationFragment).store.accept(ConfirmDepositCreationFeature.Message2.RetryMessage)
            }
            15 -> {
                (target as ExchangeFragment).hideKeyboard()
            }
            16 -> {
                val fragment = target as ExchangeConfirmFragment
                // The listener is told about the confirmation before the dialog is dismissed.
                fragment.exchangeConfirmListener.onExchangeConfirmed()
                fragment.dismiss()
            }
            17 -> {
                (target as (View?) -> Unit).invoke(v)
            }
            18 -> {
                (target as () -> Unit).invoke()
            }
            19 -> {
                (target as WithdrawFields).onQrCodeClickListener.invoke()
            }
            20 -> {
                val fragment = target as HistoryFragment
                fragment.historyAdapter.onDismiss()
            }
            21 -> {
                val binding = target as HistoryDetailFragment
                // Opens the detail's link in a browser only when the link is non-null.
                binding.data.link?.let { AppUtils.openInBrowser(binding.requireContext(), it) }
            }
            22 -> {
                val typeFragment = target as OperationTypeBottomFragment
                // The referral action is launched in the sheet's lifecycleScope, and the sheet is
                // dismissed right after without waiting for it.
                typeFragment.lifecycleScope.launch { ReferralSelectedAction(typeFragment)() }
                typeFragment.dismiss()
            }
            23 -> {
                val tapCallback = target as AccountsBlockFragment
                // Ids 23, 25 and 26 send a refresh or load action to their screen's store or
                // feature.
                tapCallback.store.accept(AccountsBlockFeature.Action.RefreshAction)
            }
            24 -> {
                (target as DrarinorFragment).onLoadedCallback.invoke()
            }
            25 -> {
                (target as DepositBlockFragment).store.accept(DepositsBlockFeature.Action.Load)
            }
            26 -> {
                (target as ExchangeRatesPageFragment).feature.accept(ExchangeRatesPageFeature.Intent.Load)
            }
            27 -> {
                val fragment = target as JetFiltersFragment
                // Builds the jet-class chooser with classes flagged by whether their id is among
                // selectedClasses, then hands it to dismissFragment with the child manager.
                IdNameChooserBottomFragment.newInstance(
                    R.string.jet_class,
                    fragment.classes.toStateful(
                        IdInListBiPredicate(fragment.selectedClasses.map { it.id })
                    ),
                    1
                ).dismissFragment(fragment.childFragmentManager)
            }
            28 -> {
                (target as FlightDetailsFragment).hideKeyboard()
            }
            else -> {
                (target as app.di4.JetsFragment).hideKeyboard()
            }
        }
    }
}
