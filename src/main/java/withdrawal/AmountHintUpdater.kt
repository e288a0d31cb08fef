/*
 * Puts the current account currency into the amount field's hint by formatting it into the
 * enter-the-amount string resource.
 */
package withdrawal

import com.landedor.withdrawal.databinding.FragmentWithdrawalBinding as WithdrawalBinding
import landedor.com.R

internal class AmountHintUpdater(
    private val binding: WithdrawalBinding,
    private val fragment: WithdrawalFragment,
) : (String?) -> Unit {
    override fun invoke(it: String?) { binding.tilSum.hint = fragment.getString(R.string.enter_the_amount_in_cur, it); }
}
