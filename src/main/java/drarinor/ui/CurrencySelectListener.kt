/*
 * Picker callback that dispatches the chosen currency string to the fragment's store as
 * FromCurrencySelected.
 */
package drarinor.ui

import drarinor.ui.PurchaseCryptoWithCardFeature.PurchaseAction

class CurrencySelectListener(private val fragment: PurchaseCryptoWithCardFragment) : (String) -> Unit {

    override fun invoke(currency: String) {
        fragment.store.dispatch(PurchaseAction.FromCurrencySelected(currency))
    }

}
