/*
 * Implements PurchaseOrderContract by turning each callback into a call on DelegatingRequester or
 * AccountPresenter. AccountPresenter also builds some of the destinations. The presenter holds no
 * state of its own, and every method forwards at once.
 */
package app.purchase

import androidx.fragment.app.FragmentManager as b0_2
import app.account.model.AccountPresenter
import app.purchase.order.PurchaseOrderContract
import app.purchase.order.PurchaseOrderDTO as PurchaseOrderDto
import app.storage.DelegatingRequester
import app.storage.ResourceProvider
import com.landedor.entity.account.Currency
import app.purchase.screens.RootScreen
import app.purchase.screens.RetryScreen
import screens2.PaymentUrlFragmentFactory
import screens2.PurchaseOrderFragmentFactory
import screens2.CyneRaHistoryScreenFactory
import landedor.com.R

class PurchasePresenter(
    private val navigator: DelegatingRequester,
    private val repository: AccountPresenter,
    private val resources: ResourceProvider
) : PurchaseOrderContract {

    /**
     * This calls exit on the navigator, and no loading view is shown here.
     */
    override fun showLoading() {
        navigator.exit()
    }

    override fun hideLoading() {
        navigator.replaceScreen(RootScreen)
    }

    override fun showError(code: Int) {
        // The error code selects the page that repository.loadPage builds, and that page is sent
        // through dispatchRequest, not navigateTo.
        navigator.dispatchRequest(repository.loadPage(code))
    }

    override fun showMessage(message: String) {
        // The message string becomes the argument of PaymentUrlFragmentFactory, so it is that
        // screen's input.
        navigator.navigateTo(PaymentUrlFragmentFactory(message))
    }

    override fun showCurrencyPicker(
        fragment: b0_2,
        currencies: List<Currency>,
        onPicked: Function1<in String, Unit>
    ) {
        // Only this method bypasses the navigator: the picker is shown against the given
        // FragmentManager, and onPicked receives the chosen value as a String.
        repository.pickCurrency(
            fragment,
            currencies,
            onPicked
        )
    }

    override fun showOrder(order: PurchaseOrderDto) {
        navigator.navigateTo(
            PurchaseOrderFragmentFactory(
                purchaseOrder = order
            )
        )
    }

    override fun close() {
        // Closing does not exit. It opens a message screen whose text is the
        // purchase_amount_volatile_message string, resolved through ResourceProvider.
        navigator.navigateTo(
            repository.createMessage(
                pMessage = resources.getString(R.string.purchase_amount_volatile_message)
            )
        )
    }

    override fun showHistory() {
        navigator.navigateTo(CyneRaHistoryScreenFactory)
    }

    override fun onRetry() {
        navigator.navigateTo(RetryScreen)
    }
}
