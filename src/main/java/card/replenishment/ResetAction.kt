/*
 * Zero-argument action that calls the fragment's onRetry when invoked.
 */
package card.replenishment

import kotlin.jvm.internal.Lambda

class ResetAction(private val fragment: CardReplenishmentFragment) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        fragment.onRetry()
    }
}
