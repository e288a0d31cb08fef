/*
 * Lists the keys for sorting transactions; Gson maps each key to the string in its SerializedName
 * annotation.
 */
package com.landedor.entity.card

import com.google.gson.annotations.SerializedName

enum class TransactionSort {
    @SerializedName("transactionDate")
    DATE,
    @SerializedName("transactionAmount")
    AMOUNT,
    @SerializedName("transactionCurrency")
    CURRENCY
}
