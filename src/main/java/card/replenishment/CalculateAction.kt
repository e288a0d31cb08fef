/*
 * Zero-argument action that hides the card replenishment fragment's keyboard.
 */
package card.replenishment

import kotlin.jvm.internal.Lambda

class CalculateAction(private val fragment: CardReplenishmentFragment) :
    Lambda<Unit>(0),
    () -> Unit {

    override fun invoke() {
        fragment.hideKeyboard()
    }
}
