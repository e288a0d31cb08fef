/*
 * Fills the crypto, card, bank and other adapters from the matching lists of a redeem whenever it
 * changes.
 */
package withdrawal

import com.landedor.entity.account.Redeem

internal class RedeemUpdater(
    private val fragment: WithdrawalFragment2,
) : (Redeem?) -> Unit {
    override fun invoke(redeem: Redeem?) {
        // A null redeem leaves all four adapters showing their previous items.
        redeem?.let {
            fragment.cryptoAdapter.value.setItems(it.crypto)
            fragment.cardAdapter.value.setItems(it.card)
            fragment.bankAdapter.value.setItems(it.bank)
            fragment.otherAdapter.value.setItems(it.other)
        }
    }
}
