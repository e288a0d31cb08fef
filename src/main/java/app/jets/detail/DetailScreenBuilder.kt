/*
 * Binds the flight-detail state to the fragment's views. When invoked, it registers one watcher
 * per state field, so each group of views is refreshed only when its own field changes. Flight
 * details fill the route, date and passenger texts. A non-null jet fills the name, the property
 * list and the photo list. A non-null price fills the price text.
 */
package app.jets.detail

import androidx.core.view.isVisible
import app.common.ui.StateHolder
import app.jets.detail.FlightDetailsFeature.State
import app.ui.formatDate
import app.ui.formatDecimal
import com.landedor.entity.services.jets.FlightDetails
import com.landedor.entity.services.jets.JetDetail
import ui.binding.ListAdapter
import landedor.com.R

internal class DetailScreenBuilder(private val fragment: FlightDetailsFragment) : (StateHolder<State>.FieldWatcher) -> Unit {
    override fun invoke(watcher: StateHolder<State>.FieldWatcher) {
        with(watcher) {
            watchField(State::flightDetails) { details: FlightDetails ->
                updateTexts(details)
            }
            // A null jet leaves the previous name, lists and counter as they were; nothing is
            // cleared.
            watchField(State::jetDetail) { jet: JetDetail? ->
                if (jet != null) {
                    with(fragment) {
                        // The counter is shown only with two or more photos; zero or one photo
                        // hides it.
                        viewBinding.tvImageCounter.isVisible = jet.photoUrls.size > 1
                        viewBinding.tvJetName.text = jet.name
                        propertiesAdapter.submitList(jet.properties(resources))
                        photosAdapter.submitList(jet.photoUrls)
                    }
                }
            }
            // As with the jet, a null price keeps whatever price text was shown before.
            watchField(State::price) { price: Double? ->
                if (price != null) {
                    with(fragment) {
                        viewBinding.tvPrice.text = getString(
                            R.string.spaced_triple_value,
                            "~", "EUR", price.formatDecimal(0, 0, 2)
                        )
                    }
                }
            }
        }
    }

    private fun updateTexts(details: FlightDetails) {
        // One formatted string feeds both date views; the pattern gives a two-digit day, the full
        // month and the full weekday name.
        val date = details.flightDate.formatDate("dd MMMM, EEEE")
        with(fragment) {
            with(viewBinding) {
                // A missing city sets null text, which a TextView shows as empty.
                tvCityFrom.text = details.cityFrom?.cityName
                tvCityTo.text = details.cityTo?.cityName
                tvDateTop.text = date
                tvDateBottom.text = date
                // The count is passed twice: first to pick the plural form, then as the format
                // argument.
                tvPassengers.text = resources.getQuantityString(
                    R.plurals.passengers_count,
                    details.passengersCount,
                    details.passengersCount
                )
            }
        }
    }
}
