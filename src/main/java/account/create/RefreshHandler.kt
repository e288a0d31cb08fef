/*
 * Sends a Refresh event to the fragment's store when the error view asks to refresh.
 */
package account.create

import android.view.View

class RefreshHandler(
    private val fragment: CreateAccountFragment,
) : (View) -> Unit {

    override fun invoke(view: View) {
        val feature = fragment.store
        feature.accept(
            CreateAccountFeature.Event.Refresh
        )
    }
}
