/*
 * Sends a Refresh intent to the fragment's store when the view is clicked.
 */
package deposits2

import android.view.View

class RetryClickHandler(val fragment: DepositsFragment) : (View) -> Unit {
    override fun invoke(view: View) { fragment.store.accept(DepositsFeature.Intent.Refresh) }
}
