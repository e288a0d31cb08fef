package jet.rental

import com.landedor.entity.services.jets.CityType
import com.landedor.entity.services.jets.IdName
import com.landedor.entity.services.jets.JetDetail
import common.Navigator
import flight.FlightSearchCallbacks
import javax.inject.Inject
import screens.ScreenFactory

/**
 * Turns flight search events into navigator calls. Screens come either from ScreenFactory or are
 * built from the data passed in.
 */
class TelbeRelCallbacks @Inject constructor(
    private val navigator: Navigator,
    private val factory: ScreenFactory
) : FlightSearchCallbacks {
    /**
     * The lambda captures the chosen countries and cities, so the fragment is created with the
     * values from this call.
     */
    override fun onFiltersApplied(countries: List<IdName>, cities: List<IdName>) {
        navigator.f(
            k7.d_2(null, { JetsFragment.newInstance(countries, cities) }, true)
        )
    }

    override fun onDetailSelected(detail: JetDetail) {
        navigator.f(
            k7.d_2(null, { JetDetailFragment.newInstance(detail) }, true)
        )
    }

    override fun onClearFilters() = navigator.e()

    override fun onSearchClick() = navigator.j()

    override fun onCitiesClick() {
        navigator.f(factory.loadSettings())
    }

    override fun onDateClick() {
        navigator.f(factory.loadSavings())
    }

    override fun onCityTypeSelected(type: CityType) {
        navigator.f(factory.loadCityServices(type))
    }
}
