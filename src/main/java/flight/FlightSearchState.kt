package flight

import com.landedor.entity.services.jets.FlightDetails
import com.landedor.entity.services.jets.IdName
import com.landedor.entity.services.jets.JetAppliedFilter
import com.landedor.entity.services.jets.TelbeRelCity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow as r0_2
import kotlinx.coroutines.flow.StateFlow as q0_2
import kotlinx.coroutines.flow.asStateFlow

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
        flightDetailsState = r0_2(FlightDetails(flightDate = date))
        appliedFilterState = r0_2(JetAppliedFilter.empty())
    }

    fun getFlightDetails(): q0_2<FlightDetails> {
        return flightDetailsState.asStateFlow()
    }

    // the flight details screen's passenger buttons write the count here
    val mutableFlightDetails: r0_2<FlightDetails> get() = flightDetailsState

    fun getAppliedFilter(): q0_2<JetAppliedFilter> {
        return appliedFilterState.asStateFlow()
    }

    // the jet filters screen's Apply
    fun applyFilter(filter: JetAppliedFilter) {
        appliedFilterState.value = filter
    }

    fun setOriginCity(city: TelbeRelCity) {
        flightDetailsState.value = flightDetailsState.value.copy(cityFrom = city)
    }

    fun setDestinationCity(city: TelbeRelCity) {
        flightDetailsState.value = flightDetailsState.value.copy(cityTo = city)
    }

    fun setDate(date: Long) {
        flightDetailsState.value = flightDetailsState.value.copy(flightDate = date)
    }

    fun selectCategory(category: IdName) {
        // Choosing a jet also sets the passenger count back to 1, overwriting any earlier count.
        flightDetailsState.value =
            flightDetailsState.value.copy(passengersCount = 1, selectedJet = category)
    }
}
