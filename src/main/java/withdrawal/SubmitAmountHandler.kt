/*
 * Debounces address input. Each call cancels the pending check and starts a new one that waits 300
 * ms before sending the text for a crypto address check.
 */
package withdrawal

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

internal class SubmitAmountHandler(
    private val fragment: WithdrawalFragment,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Only the latest input is checked after the delay
        fragment.uiScope.cancelChildren()
        // Putting uiScope in the context makes the job its child, so the cancelChildren above can
        // stop a check that is still waiting.
        fragment.lifecycleScope.launch(fragment.uiScope + Dispatchers.b) {
            DelayedWithdrawalSubmit(fragment, it).invoke()
        }
    }
}
