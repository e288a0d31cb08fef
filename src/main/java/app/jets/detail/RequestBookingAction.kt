/*
 * Passes the current jet detail, if one is loaded, to the presenter's onDetailSelected.
 */
package app.jets.detail

class RequestBookingAction(private val host: FlightDetailsFragment) : () -> Unit {

    override fun invoke() {
        host.store.stateFlow.value.jetDetail?.let(host.presenter::onDetailSelected)
    }

}
