/*
 * Single injection point for CreatePurchasePaymentFragment, extending the imported Component2
 * contract under the alias Component.
 */
package com.landedor.purchase_cryptocurrency_with_card.di.create_purchase_payment

import cardpayment.CreatePurchasePaymentFragment
import di.Component2 as Component

/**
 * Component that injects the card form.
 */
internal interface CreatePurchasePaymentComponent : Component {
    fun inject(fragment: CreatePurchasePaymentFragment)
}
