/*
 * Turns a selected numeric value into a SetFlightDate action sent to the fragment's store.
 */
package app.jets.detail

internal class RouteSelectHandler(private val fragment: FlightDetailsFragment) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        fragment.store.accept(FlightDetailsFeature.Action.SetFlightDate((value as Number).toLong()))
    }
}
