package com.landedor.purchase_cryptocurrency_with_card.di.purchase_payment

import app.purchase.order.PurchaseOrderContract
import di.Component as Dependencies

/**
 * What the card-payment web page needs from the crypto purchase flow: the flow's presenter.
 */
interface PurchasePaymentDependencies : Dependencies {
    fun getViewModel(): PurchaseOrderContract
}
