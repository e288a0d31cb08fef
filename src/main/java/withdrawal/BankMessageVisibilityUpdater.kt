/*
 * Passes the bank-message flag from state straight to the withdrawal fields view.
 */
package withdrawal

import com.landedor.withdrawal.databinding.FragmentWithdrawalBinding as WithdrawalBinding

internal class BankMessageVisibilityUpdater(
    private val binding: WithdrawalBinding,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) { binding.fieldsWithdrawal.setBankMessageVisible(p1); }
}
