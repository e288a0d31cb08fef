/*
 * Dispatches SelectPopularFlight with the tapped item's presentation to the fragment's store;
 * popularAdapter's item binder receives it as onClick.
 */
package app.screen

import com.landedor.entity.services.jets.PopularFlightPresentation

internal class PopularFlightClickListener(
    private val fragment: TelbeRelFragment,
) : (PopularFlightPresentation) -> Unit {
    override fun invoke(presentation: PopularFlightPresentation) {
        fragment.store.accept(
            TelbeRelFeature.Action.SelectPopularFlight(presentation)
        )
    }
}
