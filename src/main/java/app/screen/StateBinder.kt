/*
 * Registers one watcher per state field on each render: flights loading toggles the skeleton, the
 * popular list goes to the adapter, each city fills its text view, and flight details set the
 * date. Only the list observer also keeps the rendered state.
 */
package app.screen

import app.common.ui.StateHolder

internal class StateBinder(
    private val fragment: TelbeRelFragment,
    private val state: TelbeRelFeature.State,
) : (StateHolder<TelbeRelFeature.State>.FieldWatcher) -> Unit {
    override fun invoke(fieldWatcher: StateHolder<TelbeRelFeature.State>.FieldWatcher) = with(fieldWatcher) {
        watchField(FlightsLoadingProperty, LoadingStateObserver(fragment))
        watchField(PopularFlightsProperty, PopularFlightsObserver(fragment, state))
        watchField(FromCityProperty, FromCityObserver(fragment))
        watchField(ToCityProperty, ToCityObserver(fragment))
        watchField(FlightDetailsProperty, FlightDateBinder(fragment))
    }
}
