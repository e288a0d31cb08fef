/*
 * Callback that opens the fragment's router using its child fragment manager.
 */
package withdrawal

internal class ChildFragmentLauncher(val fragment: WithdrawalFragment) : () -> Unit {
    override fun invoke() {
        fragment.router.open(fragment.childFragmentManager)
    }
}
