package app.navigation

import androidx.fragment.app.FragmentManager
import app.nav.Destination

/**
 * Navigation of the tab shell: the root destination of each bottom tab, the pending review dialog
 * and the quick actions chosen in the "+" sheet.
 */
interface TabNavigator {
    fun tabDestination(menuId: Int): Destination
    fun showPendingDialog(fragmentManager: FragmentManager)
    fun openReplenish()
    fun openExchange()
    fun openRepay()
    fun openWithdraw()
    fun openNewAccount()
    fun openOrderCard()
    fun openLoan()
    fun openSavingAccount()
    fun openCreateVoucher()
    fun openPurchaseCrypto()
}
