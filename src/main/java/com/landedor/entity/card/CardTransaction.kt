/*
 * Holds one card statement entry as Gson parses it; the JSON "timestamp" key fills
 * timestampInSecs, and the amount_t, currency_t, amount_f and currency_f fields may be null.
 */
package com.landedor.entity.card

import com.google.gson.annotations.SerializedName

data class CardTransaction(
    val type: TransactionType,
    val amount: Double,
    val currency: String,
    val mcc: String,
    val merchant: Merchant,
    @SerializedName("timestamp") val timestampInSecs: Long,
    val date: String,
    val transaction: String,
    val amount_t: Double?,
    val currency_t: String?,
    val amount_f: Double?,
    val currency_f: String?
)
