/*
 * Returns a plain Boolean: true only for PopularFlightPresentation, false for null.
 */
package app.ui.adapters

import com.landedor.entity.services.jets.PopularFlightPresentation

class IsPopularFlight : (Any?) -> Boolean {
    override operator fun invoke(
        item: Any?
    ): Boolean =     item is PopularFlightPresentation
}
