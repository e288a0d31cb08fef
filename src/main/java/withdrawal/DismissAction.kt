/*
 * Invoking it calls the fragment's onRetry and does nothing else.
 */
package withdrawal

internal class DismissAction(
    private val fragment: WithdrawalFragment,
) : () -> Unit {
    override fun invoke() { fragment.onRetry(); }
}
