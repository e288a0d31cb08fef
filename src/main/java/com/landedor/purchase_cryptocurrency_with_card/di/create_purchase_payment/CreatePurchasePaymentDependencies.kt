package com.landedor.purchase_cryptocurrency_with_card.di.create_purchase_payment

import app.api.CyneRaApi
import app.dialog.ErrorHandler
import app.purchase.order.PurchaseOrderContract
import app.storage.ResourceProvider
import di.Component as Dependencies

/**
 * What the card form needs from the crypto purchase flow: the purchase API, the error handler,
 * resources and the flow's presenter (under the getter names the flow's component has).
 */
interface CreatePurchasePaymentDependencies : Dependencies {
    fun getStrings(): CyneRaApi
    fun getNavigator(): ErrorHandler
    fun getRouter(): ResourceProvider
    fun getViewModel(): PurchaseOrderContract
}
