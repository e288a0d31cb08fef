/*
 * Wraps exactly one PurchaseOrderNetwork in its order field.
 */
package com.landedor.data.remote.response.crypto_purchase

data class PurchaseOrderResponse(
    val order: PurchaseOrderNetwork
)
