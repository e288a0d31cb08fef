/*
 * Turns each value of an applied-filter flow into a RetryRequested paginator event and drops the
 * filter itself. Collecting this flow collects the upstream flow through a wrapping collector.
 */
package app.di4

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.base.Paginator
import com.landedor.entity.services.jets.JetAppliedFilter

// Every change of the applied filter asks the paginator to reload.
class MappedFilterFlow(
    private val upstream: Flow<JetAppliedFilter>
) : Flow<Paginator.PaginatorEvent.RetryRequested> {
    class MappedFilterCollector(
        private val collector: FlowCollector<Paginator.PaginatorEvent.RetryRequested>
    ) : FlowCollector<JetAppliedFilter> {
        override suspend fun emit(value: JetAppliedFilter) {
            // The value is ignored, so every filter the upstream emits yields exactly one event,
            // even one equal to the previous filter.
            collector.emit(Paginator.PaginatorEvent.RetryRequested)
        }
    }

    override suspend fun collect(collector: FlowCollector<Paginator.PaginatorEvent.RetryRequested>) {
        upstream.collect(MappedFilterCollector(collector))
    }
}
