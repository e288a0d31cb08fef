/*
 * Selects the list of stateful percent options from the exchange state.
 */
package app.ui.exchange

import com.landedor.entity.PercentValue
import com.landedor.entity.Stateful

object PercentValuesProperty : (ExchangeFeature.State) -> List<Stateful<PercentValue>> {
    override fun invoke(state: ExchangeFeature.State) = state.percentValues
}
