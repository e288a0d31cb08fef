/*
 * Waits 300 ms, then asks the store to check the given text as a crypto address. Cancelling the
 * job during the wait sends nothing.
 */
package withdrawal

import kotlinx.coroutines.delay

internal class DelayedWithdrawalSubmit(
    private val fragment: WithdrawalFragment,
    private val text: String,
) {
    suspend operator fun invoke() { delay(300L); fragment.getStore().accept(WithdrawalFeature.Event.CheckCryptoAddressEvent(text)); }
}
