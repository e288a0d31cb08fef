package withdrawal

import databinding.WithdrawalBinding

/**
 * Passes the visibility flag straight to the bank details view.
 */
internal class BankMessageVisibilityUpdater(
    private val binding: WithdrawalBinding,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) { binding.bankDetailsView.setBankMessageVisible(p1); }
}
