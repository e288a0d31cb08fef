/*
 * Sets the currency shown on the fragment's toAmountInput; a null currency is passed through as
 * is.
 */
package drarinor.ui

class TargetCurrencySetter(private val fragment: PurchaseCryptoWithCardFragment) : (String?) -> Unit {

    override fun invoke(currency: String?) {
        fragment.binding.layoutPurchaseBlock.toAmountInput.currency = currency
    }

}
