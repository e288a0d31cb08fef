package ui.contract

import app.account.model.AccountPresenter
import app.purchase.PurchasePresenter
import app.purchase.order.PurchaseOrderContract
import app.storage.DelegatingRequester
import app.storage.ResourceProvider
import javax.inject.Provider

/**
 * Builds the crypto purchase flow's presenter (its router, the app's navigation presenter and
 * resources); FeatureComponent caches the one instance.
 */
class TimerProvider(
    private val navigator: Provider<DelegatingRequester>,
    private val repository: Provider<AccountPresenter>,
    private val resources: Provider<ResourceProvider>
) : Provider<PurchaseOrderContract> {

    override fun get(): PurchaseOrderContract =
        PurchasePresenter(navigator.get(), repository.get(), resources.get())
}
