/*
 * Declares a Component2 whose dispatch takes a CardReplenishmentFragment.
 */
package card.replenishment

import di.Component2

interface CardReplenishmentStore : Component2 {
    fun dispatch(fragment: CardReplenishmentFragment)
}
