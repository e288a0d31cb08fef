/*
 * Turns a filter flow into a flow of retry events: each upstream value, null included, emits
 * exactly one RetryRequested, so every filter emission asks the paginator to retry.
 */
package app.di.pages

import app.base.Paginator
import com.landedor.entity.filters.FilterData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HistoryFlowCollector(
    private val upstream: Flow<FilterData?>
) : Flow<Paginator.PaginatorEvent.RetryRequested> {

    override suspend fun collect(collector: FlowCollector<Paginator.PaginatorEvent.RetryRequested>) {
        upstream.collect {
            collector.emit(Paginator.PaginatorEvent.RetryRequested)
        }
    }
}
