package app.jets.detail

import android.view.View

/**
 * The flight details screen's back button (kind 28 of app/ui/input/ClickActionListener, moved here).
 */
class FlightDetailsBackClickListener(private val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        (target as FlightDetailsFragment).hideKeyboard()
    }
}
