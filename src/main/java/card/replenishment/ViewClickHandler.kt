/*
 * Click listener that dispatches an Initialize action to the fragment's store.
 */
package card.replenishment

import android.view.View
import kotlin.jvm.internal.Lambda

class ViewClickHandler(
    private val fragment: CardReplenishmentFragment
) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(
        view: View
    ) {
        // The clicked view is ignored, so any view it is attached to triggers the same action.
        fragment.store.dispatch(
            CardReplenishmentFeature.Action.Initialize
        )
    }
}
