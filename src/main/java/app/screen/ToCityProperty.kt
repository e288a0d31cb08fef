/*
 * Reads the arrival city from flightDetails, giving null when there are no flight details.
 */
package app.screen

import com.landedor.entity.services.jets.TelbeRelCity

internal object ToCityProperty : (TelbeRelFeature.State) -> TelbeRelCity? {
    override fun invoke(state: TelbeRelFeature.State): TelbeRelCity? =
        state.flightDetails?.cityTo
}
