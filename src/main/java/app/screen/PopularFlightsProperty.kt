/*
 * Selects popularFlightsPresentations, which StateBinder watches to refresh the popular-flights
 * list.
 */
package app.screen

import com.landedor.entity.services.jets.PopularFlightPresentation
import kotlin.reflect.KProperty1

internal val PopularFlightsProperty: KProperty1<TelbeRelFeature.State, List<PopularFlightPresentation>> =
    TelbeRelFeature.State::popularFlightsPresentations
