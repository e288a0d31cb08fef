/*
 * Click callback that ignores the clicked view and calls the store's onClick.
 */
package withdrawal

import android.view.View

internal class ViewClickHandler(val fragment: WithdrawalFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.store.onClick()
    }
}
