/*
 * Forwards the chosen account type to the withdrawal store as the transfer side through a
 * SetTransferSide event.
 */
package withdrawal

import app.account.model.AccountType

internal class RequisitesEventSender(private val fragment: WithdrawalFragment) : (AccountType) -> Unit {
    override fun invoke(p1: AccountType) { fragment.getStore().accept(WithdrawalFeature.Event.SetTransferSide(p1)); }
}
