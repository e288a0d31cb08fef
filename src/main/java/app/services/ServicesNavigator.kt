package app.services

import app.account.model.AccountPresenter
import app.navigation.Navigator
import com.github.terrakok.cicerone.Router

/**
 * The Services tab's tiles open their flows on the tab's router.
 */
class ServicesNavigator(
    private val router: Router,
    private val presenter: AccountPresenter,
) : Navigator {

    override fun openRentAJet() {
        router.navigateTo(presenter.loadSettings())
    }

    override fun openLoans() {
        router.navigateTo(presenter.loadLoans())
    }

    override fun openDeposits() {
        router.navigateTo(presenter.loadDepositsFlow())
    }
}
