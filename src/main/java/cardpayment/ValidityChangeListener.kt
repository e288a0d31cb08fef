package cardpayment

import com.landedor.global.utils.InputMaskWatcher

internal class ValidityChangeListener(
    private val fragment: CreatePurchasePaymentFragment,
) : InputMaskWatcher.Listener {

    /**
     * Passes the formatted text with its slash, for example "12/25", plus whether all four digits
     * are entered.
     */
    override fun onMaskChanged(isValueFull: Boolean, extractedValue: String, formattedValue: String) {
        fragment.store.accept(
            CreatePurchasePaymentFeature.Action.ValidateCardValidity(
                cardValidity = formattedValue,
                isValidityFull = isValueFull
            )
        )
    }
}
