/*
 * Registers a watcher that pushes the state's redeem into the fragment's method adapters through
 * RedeemUpdater.
 */
package withdrawal

import app.common.ui.StateHolder

internal class RedeemPropertyBinder(
    private val fragment: WithdrawalFragment2,
) : (StateHolder.FieldWatcher) -> Unit {
    override fun invoke(it: StateHolder.FieldWatcher) { it.watchField(RedeemProperty, RedeemUpdater(fragment)); }
}
