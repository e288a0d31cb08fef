package flight

import com.landedor.entity.services.jets.CityType
import com.landedor.entity.services.jets.FlightDetails
import com.landedor.entity.services.jets.IdName
import com.landedor.entity.services.jets.JetDetail

/**
 * UI events from the flight search screen; both filter lists arrive together in one call.
 */
interface FlightSearchCallbacks {
    fun onSearchClick()
    fun onCitiesClick()
    fun onDateClick()
    fun onCityTypeSelected(cityType: CityType)
    fun onFiltersApplied(aircraftCategories: List<IdName>, aircraftTypes: List<IdName>)
    fun onDetailSelected(jetDetail: JetDetail)
    fun onClearFilters()
    // The jet search's Next: the jets for the route and date already in FlightSearchState
    fun onFlightDetailsClick(flightDetails: FlightDetails)
}
