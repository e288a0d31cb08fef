/*
 * Asks the order screen's store to load again by sending Load.
 */
package app.cardorder3

import android.view.View

class RetryClickAction(
    private val fragment: CardOrderFragment2
) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.store.accept(CardOrderFeature.Action.Load)
    }
}
