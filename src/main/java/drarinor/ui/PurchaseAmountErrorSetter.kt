/*
 * Colors the limits text with the fragment's errorColor when the amount error flag is true and
 * lightGrayColor otherwise; the text itself is left untouched.
 */
package drarinor.ui

class PurchaseAmountErrorSetter(private val receiver: PurchaseCryptoWithCardFragment) : (Boolean) -> Unit {

    override fun invoke(isPurchaseForAmountError: Boolean) {

        receiver.run {
            binding.layoutPurchaseBlock.limitsText.setTextColor(
                if (isPurchaseForAmountError) errorColor else lightGrayColor
            )
        }
    }
}
