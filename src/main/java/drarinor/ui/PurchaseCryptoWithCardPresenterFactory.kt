package drarinor.ui

import app.api.CyneRaApi
import app.dialog.ErrorHandler
import app.storage.ResourceProvider
import currencypicker.CurrencyMapper
import mappers.PurchaseInfoMapper
import mappers.PurchaseOrderMapper
import javax.inject.Provider

/**
 * Builds the card crypto purchase store from TransferComponent's providers (in its argument order);
 * the specified currency, if any, is preset as the currency to buy.
 */
class PurchaseCryptoWithCardPresenterFactory(
    private val specifiedCurrency: Provider<*>,
    private val api: Provider<*>,
    private val errorHandler: Provider<*>,
    private val infoMapper: Provider<PurchaseInfoMapper>,
    private val resources: Provider<*>,
    private val orderMapper: Provider<PurchaseOrderMapper>
) : Provider<PurchaseCryptoWithCardFeature> {

    override fun get(): PurchaseCryptoWithCardFeature {
        val resources = resources.get() as ResourceProvider
        return PurchaseCryptoWithCardFeature(
            FeatureActionHandler(specifiedCurrency.get() as String?, CurrencyMapper(), resources),
            OrderFlowHandler(infoMapper.get(), api.get() as CyneRaApi, errorHandler.get() as ErrorHandler, orderMapper.get())
        )
    }
}
