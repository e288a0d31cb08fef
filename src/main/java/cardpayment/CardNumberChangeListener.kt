/*
 * Forwards every change of the masked card number field to the fragment's store as
 * ValidateCardNumber, sending only the digits the mask extracted, not the spaced text.
 */
package cardpayment

import com.redmadrobot.inputmask.MaskedTextChangedListener as InputMaskWatcher

internal class CardNumberChangeListener(
    private val fragment: CreatePurchasePaymentFragment,
) : InputMaskWatcher.ValueListener {

    override fun onTextChanged(isValueFull: Boolean, extractedValue: String, formattedValue: String) {
        fragment.store.accept(
            CreatePurchasePaymentFeature.Action.ValidateCardNumber(
                cardNumberExtracted = extractedValue,
            )
        )
    }
}
