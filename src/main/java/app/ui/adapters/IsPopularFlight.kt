package app.ui.adapters

import com.landedor.entity.services.jets.PopularFlightPresentation

/**
 * Claims only PopularFlightPresentation items; null and other types give false.
 */
class IsPopularFlight : (Any?) -> Any? {
    override operator fun invoke(
        item: Any?
    ): Any? =     item is PopularFlightPresentation
}
