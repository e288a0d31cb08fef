/*
 * Selects isFlightsLoading, which StateBinder watches to toggle the popular-flights skeleton.
 */
package app.screen

import kotlin.reflect.KProperty1

internal val FlightsLoadingProperty: KProperty1<TelbeRelFeature.State, Boolean> =
    TelbeRelFeature.State::isFlightsLoading
