package com.landedor.purchase_cryptocurrency_with_card.di.purchase_payment

import di.Component2 as Component
import purchase.payment.PurchasePaymentFragment

/**
 * Component that injects the card-payment web page.
 */
interface PurchasePaymentComponent : Component {
    fun inject(fragment: PurchasePaymentFragment)
}
