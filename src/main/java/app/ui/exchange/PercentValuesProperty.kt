package app.ui.exchange

import com.landedor.entity.PercentValue

/**
 * Selector for watchField; its list is submitted to the percent adapter.
 */
object PercentValuesProperty : (ExchangeFeature.State2) -> List<PercentValue> {
    override fun invoke(state: ExchangeFeature.State2) = state.percentValues
}
