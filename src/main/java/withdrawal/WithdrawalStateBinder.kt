/*
 * Wires four slices of the withdrawal state to the screen. Each watchField pairs a selector from
 * the state with an updater that applies that slice. Currency sets the amount hint, the fee
 * message becomes the fee click target, the input-error flag sets the balance error, and the bank
 * flag shows or hides the bank message.
 */
package withdrawal

import app.common.ui.StateHolder
import com.landedor.withdrawal.databinding.FragmentWithdrawalBinding as WithdrawalBinding

internal class WithdrawalStateBinder(
    private val binding: WithdrawalBinding,
    private val fragment: WithdrawalFragment,
) : (StateHolder<WithdrawalFeature.State2>.FieldWatcher) -> Unit {
    override fun invoke(it: StateHolder<WithdrawalFeature.State2>.FieldWatcher) {
        it.watchField(AccountCurrencyProperty, AmountHintUpdater(binding, fragment))
        it.watchField(FeeMessageProperty, FeeMessageClickBinder(binding, fragment))
        it.watchField(InputErrorProperty, BalanceErrorHintUpdater(binding, fragment))
        it.watchField(BankMessageVisibleProperty, BankMessageVisibilityUpdater(binding))
    }
}
