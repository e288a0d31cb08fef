/*
 * Turns any flow into paginator retry events. Each source value, whatever its type and including
 * null, becomes one RetryRequested for the collector.
 */
package app.history

import app.base.Paginator.PaginatorEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Подписываем пагинатор на события операций
 */
class ResultFlow(
  private val source: Flow<Any?>,
) : Flow<PaginatorEvent.RetryRequested> {
  override suspend fun collect(collector: FlowCollector<PaginatorEvent.RetryRequested>) {
    source.collect(ResultCollector(collector))
  }

  private class ResultCollector<T>(
    private val collector: FlowCollector<PaginatorEvent.RetryRequested>,
  ) : FlowCollector<T> {
    /**
     * Because this emit calls the downstream collector directly, collecting the source suspends
     * until the retry has been handled.
     */
    override suspend fun emit(value: T) {
      collector.emit(PaginatorEvent.RetryRequested)
    }
  }
}
