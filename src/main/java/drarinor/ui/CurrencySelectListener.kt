package drarinor.ui

/**
 * Given to the currency picker; sends the chosen currency to the store.
 */
class CurrencySelectListener(private val fragment: PurchaseCryptoWithCardFragment) : (String) -> Unit {

    override fun invoke(currency: String) {
        fragment.store.dispatch(PurchaseStore.Action.CurrencySelected(currency))
    }

}
