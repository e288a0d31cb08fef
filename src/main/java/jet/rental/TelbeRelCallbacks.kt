package jet.rental

import android.os.Bundle
import androidx.core.os.bundleOf
import app.account.model.AccountPresenter
import app.fragment.click.JetFiltersFragment
import app.telberel.flightdetails.AdditionalJetPropertiesFragment
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.landedor.entity.services.jets.CityType
import com.landedor.entity.services.jets.FlightDetails
import com.landedor.entity.services.jets.IdName
import com.landedor.entity.services.jets.JetDetail
import flight.FlightSearchCallbacks
import javax.inject.Inject

/**
 * Turns flight search events into navigator calls. Screens come either from the presenter or are
 * built from the data passed in.
 */
class TelbeRelCallbacks @Inject constructor(
    private val navigator: Router,
    private val factory: AccountPresenter
) : FlightSearchCallbacks {
    /**
     * The lambda captures the classes and producers to choose from, so the filters screen is
     * created with the values from this call.
     */
    override fun onFiltersApplied(countries: List<IdName>, cities: List<IdName>) {
        navigator.navigateTo(
            FragmentScreen {
                JetFiltersFragment().apply {
                    arguments = Bundle().apply {
                        putParcelableArrayList("arg_classes", ArrayList(countries))
                        putParcelableArrayList("arg_producers", ArrayList(cities))
                    }
                }
            }
        )
    }

    override fun onDetailSelected(detail: JetDetail) {
        navigator.navigateTo(
            FragmentScreen {
                AdditionalJetPropertiesFragment().apply { arguments = bundleOf("arg_jet_details" to detail) }
            }
        )
    }

    override fun onClearFilters() = navigator.exit()

    override fun onFlightDetailsClick(flightDetails: FlightDetails) {
        navigator.navigateTo(factory.loadJets())
    }

    override fun onSearchClick() = navigator.backTo(null)

    override fun onCitiesClick() {
        navigator.navigateTo(factory.loadSettings())
    }

    override fun onDateClick() {
        navigator.navigateTo(factory.loadSavings())
    }

    override fun onCityTypeSelected(type: CityType) {
        navigator.navigateTo(factory.loadServices(type))
    }
}
