package app.purchase

import androidx.fragment.app.b0_2
import app.account.model.AccountPresenter
import app.purchase.order.PurchaseOrderContract
import app.purchase.order.PurchaseOrderDto
import app.storage.DelegatingRequester
import app.storage.ResourceProvider
import com.landedor.entity.account.Currency
import app.purchase.screens.RootScreen
import app.purchase.screens.RetryScreen
import screens2.PaymentUrlFragmentFactory
import screens2.PurchaseOrderFragmentFactory
import landedor.com.R

class PurchasePresenter(
    private val navigator: DelegatingRequester,
    private val repository: AccountPresenter,
    private val resources: ResourceProvider
) : PurchaseOrderContract {

    override fun showLoading() {
        navigator.goBack()
    }

    override fun hideLoading() {
        navigator.replace(RootScreen)
    }

    override fun showError(code: Int) {
        navigator.dispatchRequest(repository.loadPage(code))
    }

    override fun showMessage(message: String) {
        navigator.navigate(PaymentUrlFragmentFactory(message))
    }

    override fun showCurrencyPicker(
        fragment: b0_2,
        currencies: List<Currency>,
        onPicked: Function1<in String, Unit>
    ) {
        repository.pickCurrency(
            fragment,
            currencies,
            onPicked
        )
    }

    override fun showOrder(order: PurchaseOrderDto) {
        navigator.navigate(
            PurchaseOrderFragmentFactory(
                orderDto = order
            )
        )
    }

    override fun close() {
        navigator.navigate(
            repository.createDialog(
                message = resources.getString(R.string.purchase_amount_volatile_message)
            )
        )
    }

    override fun onRetry() {
        navigator.navigate(RetryScreen)
    }
}
