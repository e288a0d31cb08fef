/*
 * Order details held as strings; Gson fills resultAmount from the JSON key new_amount.
 */
package com.landedor.data.remote.response.crypto_purchase

import com.google.gson.annotations.SerializedName

data class PurchaseOrderNetwork(
    val from: String,
    val to: String,
    val amount: String,
    @SerializedName("new_amount")
    val resultAmount: String,
    val rate: String,
    val order: String
)
