package app.main

import androidx.fragment.app.FragmentManager
import app.account.model.AccountPresenter
import app.nav.Destination
import app.navigation.TabNavigator
import com.github.terrakok.cicerone.Router
import landedor.com.R

/**
 * Tab roots come from the presenter; quick actions open their screen on top of the shell through
 * the router that holds MainFragment.
 */
class TabNavigatorImpl(
    private val router: Router,
    private val presenter: AccountPresenter
) : TabNavigator {

    // Any id other than services and history falls back to the home tab.
    override fun tabDestination(menuId: Int): Destination = when (menuId) {
        R.id.menu_services -> presenter.loadServices()
        R.id.menu_history -> presenter.loadHistory()
        else -> presenter.loadHome()
    }

    override fun showPendingDialog(fragmentManager: FragmentManager) {
        presenter.showLoading(fragmentManager)
    }

    override fun openReplenish() {
        router.navigateTo(presenter.loadByQuery())
    }

    override fun openExchange() {
        router.navigateTo(presenter.loadCurrencies())
    }

    override fun openRepay() {
        router.navigateTo(presenter.loadLinks())
    }

    override fun openWithdraw() {
        router.navigateTo(presenter.loadQrLink())
    }

    override fun openNewAccount() {
        router.navigateTo(presenter.loadTransfers())
    }

    override fun openOrderCard() {
        router.navigateTo(presenter.loadDetails())
    }

    override fun openLoan() {
        router.navigateTo(presenter.loadTaxes())
    }

    override fun openSavingAccount() {
        router.navigateTo(presenter.loadFees())
    }

    // A voucher is created by withdrawing to a landedor code.
    override fun openCreateVoucher() {
        router.navigateTo(presenter.loadQrLink(isExternal = true))
    }

    override fun openPurchaseCrypto() {
        router.navigateTo(presenter.loadByIban(null))
    }
}
