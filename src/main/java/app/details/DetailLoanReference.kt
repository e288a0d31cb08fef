package app.details

import app.wallet2.WalletActions

/**
 * Exposes receiver.selectTab (the loan detail screen for a loan id) as an (Int) -> Unit function value.
 */
internal class DetailLoanReference(private val receiver: WalletActions) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        receiver.selectTab(p1)
    }
}
