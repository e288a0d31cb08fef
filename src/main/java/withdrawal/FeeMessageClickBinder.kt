/*
 * Each time the fee message changes, binds a click on the fee view that opens that message as a
 * URL.
 */
package withdrawal

import com.landedor.withdrawal.databinding.FragmentWithdrawalBinding as WithdrawalBinding

internal class FeeMessageClickBinder(
    private val binding: WithdrawalBinding,
    private val fragment: WithdrawalFragment,
) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        // The listener captures p1 when it is bound. A null message replaces the earlier listener
        // with one that does nothing.
        binding.feeMessageView.setOnClickListener { p1?.let { fragment.store.accept(WithdrawalFeature.Event.OpenUrlEvent(it)) } }
    }
}
