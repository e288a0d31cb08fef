/*
 * Turns a stream of filter data into paginator retry events. Collecting this flow collects the
 * source and wraps the downstream collector in FilteredCollector, which forwards one
 * RetryRequested per source value.
 */
package app.history

import app.base.Paginator.PaginatorEvent
import com.landedor.entity.filters.FilterData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Подписываем пагинатор на события фильтров
 */
class FilteredFlow(
  private val source: Flow<FilterData?>,
) : Flow<PaginatorEvent.RetryRequested> {
  override suspend fun collect(collector: FlowCollector<PaginatorEvent.RetryRequested>) {
    source.collect(FilteredCollector(collector))
  }

  private class FilteredCollector<T : FilterData?>(
    private val collector: FlowCollector<PaginatorEvent.RetryRequested>,
  ) : FlowCollector<T> {
    /**
     * The filter value is ignored, so a null filter and a repeated identical filter each still
     * trigger a retry.
     */
    override suspend fun emit(value: T) {
      collector.emit(PaginatorEvent.RetryRequested)
    }
  }
}
