package app.accountdetail

import account.detail.DetailAccountFragment
import androidx.fragment.app.FragmentManager
import app.account.model.AccountPresenter
import app.account.ui.AccountCallbacks
import app.nav.FragmentDestination
import app.storage.DelegatingRequester
import com.landedor.entity.account.AccountPresentation

/**
 * Turns account UI callbacks into router requests and navigation.
 */
class DetailAccountActions(
    private val router: DelegatingRequester,
    private val historyUseCase: AccountPresenter
) : AccountCallbacks {

    override fun onLoadStarted() {
        // Cancels pending requests so older results cannot land after a new load starts.
        router.cancelRequests()
    }

    override fun onError(message: String?) {
        val request = historyUseCase.createErrorRequest(message)
        router.dispatchRequest(request)
    }

    override fun onShowFragment(fragmentManager: FragmentManager, accounts: List<AccountPresentation>) {
        // Shows the accounts list immediately.
        historyUseCase.showAccounts(accounts, true, fragmentManager, 0)
    }

    override fun onAccountsLoaded(
        accounts: List<AccountPresentation>,
        accountStatement: AccountPresentation
    ) {
        // The fragment is built inside the lambda, so it is created only when the destination
        // runs.
        router.navigate(
            FragmentDestination(
                null,
                { DetailAccountFragment.newInstance(accounts, accountStatement) },
                true
            )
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
