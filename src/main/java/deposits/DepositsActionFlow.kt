/*
 * Turns every value from the wrapped flow, null included, into a Load action, so each refresh
 * reloads deposits.
 */
package deposits

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DepositsActionFlow(private val flow: Flow<Any?>) : Flow<DepositsBlockFeature.Action> {
    override suspend fun collect(collector: FlowCollector<DepositsBlockFeature.Action>) {
        flow.collect { collector.emit(DepositsBlockFeature.Action.Load) }
    }
}
