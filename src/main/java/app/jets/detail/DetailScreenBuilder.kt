package app.jets.detail

import androidx.core.view.isVisible
import app.store.Store
import app.ui.formatDate
import app.ui.formatDecimal
import com.landedor.entity.services.jets.FlightDetails
import com.landedor.entity.services.jets.JetDetail
import ui.binding.ListAdapter
import landedor.com.R

/**
 * Registers one watcher per state slice, so each callback rebinds only the views that slice
 * drives.
 */
internal class DetailScreenBuilder(private val fragment: FlightDetailsFragment) : (Store.Watcher<State>) -> Unit {
    override fun invoke(watcher: Store.Watcher<State>) {
        with(watcher) {
            watch(State::flightDetails) { details: FlightDetails ->
                updateTexts(details)
            }
            watch(State::jetDetail) { jet: JetDetail? ->
                if (jet != null) {
                    with(fragment) {
                        // The counter shows only for two or more photos; one photo or an empty
                        // list hides it.
                        binding.photoCounter.isVisible = jet.photoUrls.size > 1
                        binding.jetName.text = jet.name
                        propertiesAdapter.submit(jet.properties(resources))
                        (photosAdapter.value as ListAdapter).submit(jet.photoUrls)
                    }
                }
            }
            watch(State::price) { price: Double? ->
                if (price != null) {
                    with(fragment) {
                        binding.price.text = getString(
                            R.string.spaced_triple_value,
                            "~", "EUR", price.formatDecimal(0, 0, 2)
                        )
                    }
                }
            }
        }
    }

    private fun updateTexts(details: FlightDetails) {
        // Formatted once and shared by the top and bottom date labels.
        val date = details.flightDate.formatDate("dd MMMM, EEEE")
        with(fragment) {
            with(binding) {
                cityFrom.text = details.cityFrom?.cityName
                cityTo.text = details.cityTo?.cityName
                dateTop.text = date
                dateBottom.text = date
                // passengersCount selects the plural form and also fills its placeholder.
                passengers.text = resources.getQuantityString(
                    R.plurals.passengers_count,
                    details.passengersCount,
                    details.passengersCount
                )
            }
        }
    }
}
