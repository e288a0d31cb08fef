/*
 * On a percent choice, writes its formatted value into buyView's amount and then sends
 * SelectPercentValue to the store.
 */
package app.ui.exchange

import app.ui.CommonUtils
import com.landedor.entity.PercentValue

class PercentValueHandler(private val fragment: ExchangeFragment)
    : (PercentValue) -> Unit {
    override fun invoke(percentValue: PercentValue) {
        fragment.binding.buyView.setAmount(CommonUtils.formatPlain(percentValue.value))

        fragment.store.accept(ExchangeFeature.Event.SelectPercentValue(percentValue))
    }
}
