package cardpayment

import com.landedor.global.utils.InputMaskWatcher

internal class CardNumberChangeListener(
    private val fragment: CreatePurchasePaymentFragment,
) : InputMaskWatcher.Listener {

    /**
     * Validates the digits without the mask's spaces, not the grouped text the user sees.
     */
    override fun onMaskChanged(isValueFull: Boolean, extractedValue: String, formattedValue: String) {
        fragment.store.accept(
            CreatePurchasePaymentFeature.Action.ValidateCardNumber(
                cardNumber = extractedValue,
            )
        )
    }
}
