/*
 * Exposes reading the flight details out of a feature state as a plain function.
 */
package app.jets.detail

import com.landedor.entity.services.jets.FlightDetails

object FlightDetailsAccessor : (FlightDetailsFeature.State) -> FlightDetails {

    override fun invoke(state: FlightDetailsFeature.State) = state.flightDetails
}
