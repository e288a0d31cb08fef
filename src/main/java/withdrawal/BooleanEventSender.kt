/*
 * Sends the off-chain checkbox state to the withdrawal store as a ChangeOffchainCheckedState
 * event.
 */
package withdrawal

internal class BooleanEventSender(
    private val fragment: WithdrawalFragment,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) { fragment.getStore().accept(WithdrawalFeature.Event.ChangeOffchainCheckedState(p1)); }
}
