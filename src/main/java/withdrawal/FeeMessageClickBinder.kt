package withdrawal

import databinding.WithdrawalBinding

internal class FeeMessageClickBinder(
    private val binding: WithdrawalBinding,
    private val fragment: WithdrawalFragment,
) : (String) -> Unit {
    /**
     * Each new value replaces the listener, so clicks open the latest message.
     */
    override fun invoke(p1: String) {
        binding.feeMessageView.setOnClickListener { fragment.getStore().accept(WithdrawalFeature.Event.OpenUrlEvent(p1)) }
    }
}
