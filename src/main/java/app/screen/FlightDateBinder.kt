/*
 * Shows flightDate in tvDate as day, full month name and four-digit year; null flight details
 * clear the text.
 */
package app.screen

import app.ui.DateTimeHelper
import com.landedor.entity.services.jets.FlightDetails

internal class FlightDateBinder(
    private val fragment: TelbeRelFragment,
) : (FlightDetails?) -> Unit {
    override fun invoke(flightDetails: FlightDetails?) {
        fragment.binding.tvDate.text =
            flightDetails?.let { DateTimeHelper.formatDate(it.flightDate, "d MMMM yyyy") }
    }
}
