/*
 * Loads one page of jets. It reads the current applied filter and the route from the shared search
 * state, then passes them to the jet search API along with limit and offset values.
 */
package app.di4

import flight.FlightSearchState
import app.api.JetApi
import com.landedor.entity.services.jets.JetPresentation
import kotlinx.coroutines.CoroutineScope

class JetsPaginatorCoroutine(
    private val viewModel: FlightSearchState,
    private val repository: JetApi
) : suspend (CoroutineScope, Int, Int) -> List<JetPresentation> {
    override suspend operator fun invoke(
        scope: CoroutineScope,
        page: Int,
        size: Int
    ): List<JetPresentation> {
        val filters = viewModel.getAppliedFilter().value
        // No request is made without both a destination and a departure city, and the page comes
        // back empty.
        val cityToId = viewModel.getFlightDetails().value.cityTo?.cityId ?: return emptyList()
        val cityFromId = viewModel.getFlightDetails().value.cityFrom?.cityId ?: return emptyList()
        val classes = filters.classes.map { it.id }
        val modelIds = filters.producers.map { it.id }
        val seatsRange = filters.numberOfSeats
        // With no seats range, both seat bounds are sent as null.
        val seatsFrom = seatsRange?.first
        val seatsTo = seatsRange?.second
        // The cabin height bounds are multiplied by ten and rounded before going to the
        // speedKmhX10 parameters, so 2.4 becomes 24. Pages count from 1, so page 3 with size 20
        // gives offset 40.
        return repository.searchJets(
            cityIdFrom = cityFromId,
            cityIdTo = cityToId,
            classes = classes,
            jetModelIds = modelIds,
            seatsFrom = seatsFrom,
            seatsTo = seatsTo,
            speedKmhX10From = filters.cabinHeight?.first?.let { Math.round(it * 10) },
            speedKmhX10To = filters.cabinHeight?.second?.let { Math.round(it * 10) },
            limit = size,
            offset = size * (page - 1)
        )
    }
}
