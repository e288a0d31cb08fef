/*
 * Sends the amount field's trimmed text to the store as a SetAmount event after a 300 ms wait.
 */
package withdrawal

import app.ui.getTrimmedText
import databinding.WithdrawalBinding
import kotlinx.coroutines.delay

class DelayedRefreshJob(
    private val scope: WithdrawalFragment,
    private val binding: WithdrawalBinding,
) {
    suspend fun refresh() {
        // delay is cancellable, so cancelling the calling coroutine during the wait sends no
        // event.
        delay(300)
        scope.store.accept(WithdrawalFeature.Event.SetAmount(binding.etAmount.getTrimmedText()))
    }
}
