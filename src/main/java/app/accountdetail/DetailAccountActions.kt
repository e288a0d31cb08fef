package app.accountdetail

import account.detail.DetailAccountFragment
import account.statement.AccountStatementFragment
import androidx.fragment.app.FragmentManager
import app.account.model.AccountPresenter
import app.account.ui.AccountCallbacks
import app.nav.FragmentDestination
import app.storage.DelegatingRequester
import com.landedor.entity.Stateful
import com.landedor.entity.account.AccountPresentation

/**
 * Turns account UI callbacks into router requests and navigation.
 */
class DetailAccountActions(
    private val router: DelegatingRequester,
    private val historyUseCase: AccountPresenter
) : AccountCallbacks {

    override fun onLoadStarted() {
        // The toolbar's back arrow: leaves the screen.
        router.exit()
    }

    override fun onError(message: String?) {
        val request = historyUseCase.createMessage(pMessage = message.orEmpty())
        router.dispatchRequest(request)
    }

    override fun onShowFragment(fragmentManager: FragmentManager, accounts: List<*>) {
        // Shows the accounts list immediately; the items are the screen's selectable accounts.
        @Suppress("UNCHECKED_CAST")
        historyUseCase.showAccounts(accounts as List<Stateful<AccountPresentation>>, true, fragmentManager, 0)
    }

    override fun onAccountsLoaded(
        accounts: List<AccountPresentation>,
        accountStatement: AccountPresentation
    ) {
        // The statement screen gets these accounts and the selected one, on top of the detail
        // screen in the same flow.
        router.dispatchRequest(
            FragmentDestination(null, { AccountStatementFragment.newInstance(accounts, accountStatement) }, false)
        )
    }

    /**
     * Selecting loads by query and removing loads by IBAN. A null IBAN is passed through
     * unchanged.
     */
    override fun onAccountSelected(accountIban: String?) {
        val request = historyUseCase.loadByQuery(accountIban)
        router.dispatchRequest(request)
    }

    override fun onAccountRemoved(accountIban: String?) {
        val request = historyUseCase.loadByIban(accountIban)
        router.dispatchRequest(request)
    }
}
