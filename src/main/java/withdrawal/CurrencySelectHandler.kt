/*
 * Forwards a received address string to the fragment's store as a CheckCryptoAddressEvent.
 */
package withdrawal

internal class CurrencySelectHandler(private val fragment: WithdrawalFragment) : (String) -> Unit {
    override fun invoke(address: String) {
        fragment.store.dispatch(WithdrawalContract.Event.CheckCryptoAddressEvent(address))
    }
}
