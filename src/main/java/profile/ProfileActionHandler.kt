/*
 * Implements ActionHandler by delegating each request to the presenter. Every load or observe
 * method asks the presenter to build a request and hands it to the ApiClient to send. showLoading
 * goes straight to the presenter with the fragment manager and bypasses the client.
 */
package profile

import androidx.fragment.app.b0_2
import app.account.model.AccountPresenter
import app.actions.ActionHandler
import app.api.ApiClient

class ProfileActionHandler(
    private val apiClient: ApiClient,
    private val presenter: AccountPresenter
) : ActionHandler {

    override fun observeAccounts() {
        // Null is passed for the presenter's optional argument here and in loadHelp.
        apiClient.send(presenter.observeAccounts(null))
    }

    override fun loadHelp() {
        apiClient.send(presenter.loadHelp(null))
    }

    override fun loadByIban() {
        apiClient.send(presenter.loadByIban())
    }

    override fun loadWithdrawalOptions() {
        apiClient.send(presenter.loadWithdrawalOptions())
    }

    override fun loadFees() {
        apiClient.send(presenter.loadFees())
    }

    override fun loadDocuments() {
        apiClient.send(presenter.loadDocuments())
    }

    /**
     * Uses the presenter's default arguments; the all-periods variant below differs only by
     * allPeriods = true.
     */
    override fun loadTransactionsFiltered() {
        apiClient.send(presenter.loadTransactions())
    }

    override fun loadTransactionsAllPeriods() {
        apiClient.send(presenter.loadTransactions(allPeriods = true))
    }

    override fun loadByQueryDefault() {
        apiClient.send(presenter.loadByQuery())
    }

    override fun loadLinks() {
        apiClient.send(presenter.loadLinks())
    }

    override fun showLoading(fragmentManager: b0_2) {
        presenter.showLoading(fragmentManager)
    }
}
