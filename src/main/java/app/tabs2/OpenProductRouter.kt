package app.tabs2

import app.account.model.AccountPresenter
import app.router.RouterActions
import app.storage.DelegatingRequester

/**
 * Every route except close dispatches a request built by the presenter through the requester.
 */
class OpenProductRouter(
    private val close: DelegatingRequester,
    private val openProduct: AccountPresenter
) : RouterActions {

    /**
     * Releases the requester instead of dispatching a request.
     */
    override fun close() {
        close.release()
    }

    override fun openProduct() {
        // Clears the stack when selecting the account.
        close.dispatchRequest(openProduct.selectAccount(clearStack = true))
    }

    override fun openHistory() {
        close.dispatchRequest(openProduct.observeAccounts())
    }

    override fun openWallet() {
        close.dispatchRequest(openProduct.loadHelp())
    }

    override fun openCards() {
        close.dispatchRequest(openProduct.loadFees())
    }

    override fun openSupport() {
        close.dispatchRequest(openProduct.loadDocuments())
    }
}
