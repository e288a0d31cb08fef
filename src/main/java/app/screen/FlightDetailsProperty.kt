/*
 * Selects flightDetails from the state; StateBinder watches it to refresh the date text.
 */
package app.screen

import com.landedor.entity.services.jets.FlightDetails
import kotlin.reflect.KProperty1

internal val FlightDetailsProperty: KProperty1<TelbeRelFeature.State, FlightDetails?> =
    TelbeRelFeature.State::flightDetails
