/*
 * Implements PaymentView by turning its callbacks into router actions: most callbacks ask
 * AccountPresenter for a screen and pass it to DelegatingRequester.dispatchRequest, while
 * showLoading only closes the delegate.
 */
package app.account.navigation

import androidx.fragment.app.FragmentManager as b0_2
import app.account.model.AccountPresenter
import app.payment.PaymentView
import app.storage.DelegatingRequester
import com.landedor.entity.Stateful
import com.landedor.entity.account.AccountPresentation

class AccountNavigatorImpl(val router: DelegatingRequester, val interactor: AccountPresenter) : PaymentView {

    override fun showLoading() {
        router.closeDelegate()
    }

    override fun hideLoading() {
        router.dispatchRequest(interactor.loadCardPrice())
    }

    override fun showError() {
        router.dispatchRequest(interactor.loadTransfers())
    }

    override fun showEmpty() {
        // verification screen for level 3
        router.dispatchRequest(interactor.loadPage(3))
    }

    /**
     * Always passes true as the second argument, whichever menu FragmentManager the caller
     * supplies.
     */
    override fun showAccounts(accounts: List<Stateful<AccountPresentation>>, menu: b0_2) {
        interactor.showAccounts(accounts, true, menu)
    }
}
