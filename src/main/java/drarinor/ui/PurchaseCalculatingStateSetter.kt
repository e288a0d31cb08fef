/*
 * Switches the purchase block between its calculating and idle looks: while calculating,
 * toAmountInput is not selectable, fromAmountInput shows loading, the rate skeleton toggles and
 * rateInfo hides.
 */
package drarinor.ui

import androidx.core.view.isVisible
import app.ui.toggleState

class PurchaseCalculatingStateSetter(private val receiver: PurchaseCryptoWithCardFragment) : (Boolean) -> Unit {

    override fun invoke(isPurchaseCalculating: Boolean) {

        receiver.run {
            binding.layoutPurchaseBlock.toAmountInput.setSelectable(!isPurchaseCalculating)
            binding.layoutPurchaseBlock.fromAmountInput.setLoading(isPurchaseCalculating)
            // rate is lateinit and set in onViewCreated, so this throws if reached first.
            rate.toggleState(isPurchaseCalculating)
            binding.layoutPurchaseBlock.rateInfo.isVisible = !isPurchaseCalculating
        }
    }
}
