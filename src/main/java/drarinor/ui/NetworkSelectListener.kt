package drarinor.ui

/**
 * Given to the network picker; sends the chosen network to the store.
 */
class NetworkSelectListener(private val fragment: PurchaseCryptoWithCardFragment) : (String) -> Unit {

    override fun invoke(network: String) {
        fragment.store.dispatch(PurchaseStore.Action.NetworkSelected(network))
    }

}
