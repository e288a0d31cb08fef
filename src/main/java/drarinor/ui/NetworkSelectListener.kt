/*
 * Picker callback that dispatches the chosen string to the fragment's store as ToCurrencySelected.
 */
package drarinor.ui

import drarinor.ui.PurchaseCryptoWithCardFeature.PurchaseAction

class NetworkSelectListener(private val fragment: PurchaseCryptoWithCardFragment) : (String) -> Unit {

    override fun invoke(network: String) {
        fragment.store.dispatch(PurchaseAction.ToCurrencySelected(network))
    }

}
