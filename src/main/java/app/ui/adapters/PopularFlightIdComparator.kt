/*
 * Treats two popular flights as the same item when their ids match, ignoring every other field.
 */
package app.ui.adapters

import com.landedor.entity.services.jets.PopularFlightPresentation

internal object PopularFlightIdComparator :
    (PopularFlightPresentation, PopularFlightPresentation) -> Boolean {
    override fun invoke(
        previous: PopularFlightPresentation,
        current: PopularFlightPresentation,
    ): Boolean = previous.id == current.id
}
