package app.deposits.creation

import app.account.model.AccountPresenter
import app.deposits.navigation.DepositsRouter
import app.storage.DelegatingRequester

/**
 * Confirmation navigation inside the deposits flow: back steps back to the calculation, a created
 * deposit takes the flow back to its root, the deposits list.
 */
class ConfirmDepositRouter(
    private val requester: DelegatingRequester,
    private val presenter: AccountPresenter
) : DepositsRouter {

    override fun back() {
        requester.exit()
    }

    override fun finishCreation() {
        requester.newRootScreen(presenter.loadDeposits())
    }
}
