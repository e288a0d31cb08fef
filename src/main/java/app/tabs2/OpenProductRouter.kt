package app.tabs2

import app.account.model.AccountPresenter
import presenter.OpenProductPresenter as RouterActions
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
    override fun onHideKeyboard() {
        close.finishChain()
    }

    override fun onNewAccountClick() {
        // Clears the stack when selecting the account: the new account screen takes the place of
        // this flow.
        close.delegate.replaceScreen(openProduct.loadTransfers())
    }

    override fun onCardClicked() {
        close.dispatchRequest(openProduct.loadDetails())
    }

    // A voucher is created by withdrawing to a landedor code.
    override fun onLandedorVoucherClick() {
        close.dispatchRequest(openProduct.loadQrLink(isExternal = true))
    }

    override fun onOpenSavingAccountClick() {
        close.dispatchRequest(openProduct.loadFees())
    }

    override fun onTakeALoanClick() {
        close.dispatchRequest(openProduct.loadTaxes())
    }
}
