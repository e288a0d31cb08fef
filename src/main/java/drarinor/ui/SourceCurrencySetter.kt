/*
 * Sets the currency shown on the fragment's fromAmountInput; a null currency is passed through as
 * is.
 */
package drarinor.ui

class SourceCurrencySetter(private val fragment: PurchaseCryptoWithCardFragment) : (String?) -> Unit {

    override fun invoke(currency: String?) {
        fragment.binding.layoutPurchaseBlock.fromAmountInput.currency = currency
    }

}
