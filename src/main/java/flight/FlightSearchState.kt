package flight

import com.landedor.entity.services.jets.FlightDetails
import com.landedor.entity.services.jets.IdName
import com.landedor.entity.services.jets.JetAppliedFilter
import com.landedor.entity.services.jets.TelbeRelCity
import java.util.concurrent.TimeUnit
import zy.f0_2
import zy.q0_2
import zy.r0_2
import zy.s0_2

/**
 * Every setter replaces the whole FlightDetails with a copy and keeps the fields it does not name.
 */
class FlightSearchState {
    private val flightDetailsState: r0_2<FlightDetails>
    private val appliedFilterState: r0_2<JetAppliedFilter>
    var query: String? = null

    init {
        // The default flight date is one day from now
        val date = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1L)
        flightDetailsState = s0_2.a(FlightDetails(date = date))
        appliedFilterState = s0_2.a(JetAppliedFilter.empty())
    }

    fun getFlightDetails(): q0_2<FlightDetails> {
        return f0_2(flightDetailsState)
    }

    fun getAppliedFilter(): q0_2<JetAppliedFilter> {
        return f0_2(appliedFilterState)
    }

    fun setOriginCity(city: TelbeRelCity) {
        flightDetailsState.value = flightDetailsState.value.copy(originCity = city)
    }

    fun setDestinationCity(city: TelbeRelCity) {
        flightDetailsState.value = flightDetailsState.value.copy(destinationCity = city)
    }

    fun setDate(date: Long) {
        flightDetailsState.value = flightDetailsState.value.copy(date = date)
    }

    fun selectCategory(category: IdName) {
        // Choosing a category also sets tripType to 1 and overwrites any earlier trip type.
        flightDetailsState.value =
            flightDetailsState.value.copy(tripType = 1, category = category)
    }
}
