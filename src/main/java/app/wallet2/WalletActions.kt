/*
 * Adds eleven wallet actions on top of WalletCallbacks, so any implementer must also supply every
 * callback method.
 */
package app.wallet2

interface WalletActions : WalletCallbacks {
    fun showCreateSheet()
    fun loadSettings()
    fun loadProfile()
    fun selectTab(index: Int)
    fun createWallet()
    fun applyFilter(ids: List<Int>, index: Int)
    fun resetState()
    fun openLoanScreen()
    fun submitNewAccountSearch()
    fun openProfile()
    fun openOrderCard()
}
