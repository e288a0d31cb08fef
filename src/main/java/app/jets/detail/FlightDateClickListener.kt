package app.jets.detail

import android.view.View
import app.ui.DateTimeHelper

/**
 * The flight details screen's date row (kind 1 of app/fragment/click/FragmentClickListener, moved here).
 */
class FlightDateClickListener(private val fragment: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        val flightFragment = fragment as FlightDetailsFragment
        // The picker opens on the current device time.
        DateTimeHelper.showDatePicker(flightFragment, System.currentTimeMillis(), RouteSelectHandler(flightFragment))
    }
}
