/*
 * Adapts a stream of filter values into paginator retry events: collecting it collects the
 * upstream, and each value received is checked to be TransactionsFilterData and turned into one
 * RetryRequested.
 */
package card.detail.transactions

import app.base.Paginator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// every filter change asks the paginator to reload
internal class TransactionFlowMapper(val upstream: Flow<Any>) : Flow<Paginator.PaginatorEvent.RetryRequested> {
    class TransactionFlowCollector(val collector: FlowCollector<Paginator.PaginatorEvent.RetryRequested>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // A value of any other type throws here and ends the collection.
            val value = value as TransactionsFilterData
            collector.emit(Paginator.PaginatorEvent.RetryRequested)
        }
    }

    override suspend fun collect(collector: FlowCollector<Paginator.PaginatorEvent.RetryRequested>) {
        upstream.collect(TransactionFlowCollector(collector))
    }
}
