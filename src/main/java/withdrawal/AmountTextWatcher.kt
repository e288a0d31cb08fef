/*
 * Turns edits of the amount field into debounced calculation events for the withdrawal store. Each
 * edit cancels the pending job and starts a new one. That job waits, then reads the store's
 * current state to decide whether to send an event and which one.
 */
package withdrawal

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import app.account.model.AccountType
import databinding.WithdrawalBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class AmountTextWatcher(
    private val fragment: WithdrawalFragment,
    private val binding: WithdrawalBinding,
) : TextWatcher {
    /**
     * Only the finished text matters, so these two callbacks do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Drop the pending calculation and start a new one for the latest input
        fragment.ioScope.cancelChildren()
        // Putting ioScope in the context makes the job its child, so the cancelChildren above
        // reaches it. It also replaces lifecycleScope's own job as the parent.
        fragment.lifecycleScope.launch(fragment.ioScope + Dispatchers.IO) {
            // Typing 1, 10 and 100 within 1111 ms lets only the job for 100 get past this wait,
            // because each keystroke cancels the one before.
            delay(1111L)
            // Individual accounts go on only when the state currency is exactly "RUB". A null
            // account fails the type check and continues.
            if (fragment.account?.type == AccountType.INDIVIDUAL &&
                fragment.getStore().stateFlow().value.accountCurrency != "RUB") return@launch

            // Reads the field again instead of s, so the value is what is there after the wait.
            // Empty or non-numeric text such as "1,5" sends nothing.
            val amount = binding.amountInput.text.toString().toDoubleOrNull() ?: return@launch
            // Any calculation type other than RECEIVE or SEND is ignored.
            when (fragment.getStore().stateFlow().value.calculationType) {
                CalculationType.RECEIVE -> fragment.getStore().accept(WithdrawalFeature.Event.ReceiveKnownEvent(amount))
                CalculationType.SEND -> fragment.getStore().accept(WithdrawalFeature.Event.SendKnownEvent(amount = amount))
                else -> {Unit}
            }
        }
    }
}
