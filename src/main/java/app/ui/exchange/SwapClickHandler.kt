/*
 * Handles a tap by sending the Start event to the store.
 */
package app.ui.exchange

import android.view.View

class SwapClickHandler(private val fragment: ExchangeFragment)
    : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.store.accept(ExchangeFeature.Event.Start)
    }
}
