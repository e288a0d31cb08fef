/*
 * Forwards every change of the masked expiry field to the fragment's store as
 * ValidateCardValidity, passing the formatted text with its slash and whether the mask is
 * completely filled.
 */
package cardpayment

import com.redmadrobot.inputmask.MaskedTextChangedListener as InputMaskWatcher

internal class ValidityChangeListener(
    private val fragment: CreatePurchasePaymentFragment,
) : InputMaskWatcher.ValueListener {

    override fun onTextChanged(isValueFull: Boolean, extractedValue: String, formattedValue: String) {
        fragment.store.accept(
            CreatePurchasePaymentFeature.Action.ValidateCardValidity(
                validity = formattedValue,
                isCardValidityFilled = isValueFull
            )
        )
    }
}
