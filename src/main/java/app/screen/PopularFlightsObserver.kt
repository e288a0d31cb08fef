/*
 * Submits popular flights to popularAdapter, taking the list from the state it was built with;
 * StateBinder builds it with the state being rendered.
 */
package app.screen

import com.landedor.entity.services.jets.PopularFlightPresentation

internal class PopularFlightsObserver(
    private val fragment: TelbeRelFragment,
    private val state: TelbeRelFeature.State,
) : (List<PopularFlightPresentation>) -> Unit {
    override fun invoke(popularFlightPresentations: List<PopularFlightPresentation>) {
        fragment.popularAdapter.submitList(state.popularFlightsPresentations)
    }
}
