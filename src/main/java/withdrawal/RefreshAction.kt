/*
 * Invoking it hides the fragment's keyboard and does nothing else.
 */
package withdrawal

internal class RefreshAction(
    private val fragment: WithdrawalFragment,
) : () -> Unit {
    override fun invoke() {fragment.hideKeyboard()}
}
