/*
 * Default conversion between two assets, with every value held as a string; Gson fills getResult
 * from the JSON key result.
 */
package com.landedor.data.remote.response.crypto_purchase

import com.google.gson.annotations.SerializedName

data class CryptoDefaultPurchaseInfoNetwork(
    val from:String,
    val to:String,
    val amount:String,
    val rate:String,
    @SerializedName("result")
    val getResult:String
)
