/*
 * Sets or clears the balance error on the amount field from the input-error flag. The flag is
 * negated with NegatedBoolean before it is handed to nullIf.
 */
package withdrawal

import app.ui.nullIf
import app.ui.setErrorText
import com.landedor.withdrawal.databinding.FragmentWithdrawalBinding as WithdrawalBinding
import landedor.com.R

internal class BalanceErrorHintUpdater(
    private val binding: WithdrawalBinding,
    private val fragment: WithdrawalFragment,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) { binding.tilSum.setErrorText(fragment.getString(R.string.sum_greater_than_balance).nullIf(NegatedBoolean(p1))); }
}
