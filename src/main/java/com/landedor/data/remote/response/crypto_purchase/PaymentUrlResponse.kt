/*
 * Wraps a single payment URL string returned in a response.
 */
package com.landedor.data.remote.response.crypto_purchase

data class PaymentUrlResponse(
    val url: String
)
