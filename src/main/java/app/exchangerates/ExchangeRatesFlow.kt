/*
 * Turns every value of an arbitrary upstream flow into a Load intent: collect wraps the downstream
 * collector in one that ignores each value and emits Load in its place.
 */
package app.exchangerates

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ExchangeRatesFlow(private val upstream: Flow<*>) : Flow<ExchangeRatesPageFeature.Intent.Load> {
    override suspend fun collect(collector: FlowCollector<ExchangeRatesPageFeature.Intent.Load>) {
        upstream.collect(ExchangeRatesFlowCollector(collector))
    }

    class ExchangeRatesFlowCollector<T>(
        private val downstream: FlowCollector<ExchangeRatesPageFeature.Intent.Load>,
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) = downstream.emit(ExchangeRatesPageFeature.Intent.Load)
    }
}
