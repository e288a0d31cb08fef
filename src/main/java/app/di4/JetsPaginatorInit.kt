/*
 * Sets up a paged list builder for jets. Pages come from JetsPaginatorCoroutine with a prefetch
 * distance of 5, and setItemTypes receives the applied-filter flow mapped to retry-requested
 * events.
 */
package app.di4

import flight.FlightSearchState
import app.api.JetApi
import app.deposits.common.PagedListBuilder
import com.landedor.entity.services.jets.JetPresentation

class JetsPaginatorInit(private val viewModel: FlightSearchState, private val repository: JetApi) :
    (PagedListBuilder<JetPresentation>) -> Unit {
    override fun invoke(builder: PagedListBuilder<JetPresentation>) {
        builder.loader = JetsPaginatorCoroutine(viewModel, repository)
        builder.prefetchDistance = 5
        builder.setItemTypes(
            MappedFilterFlow(viewModel.getAppliedFilter()),
        )
    }
}
