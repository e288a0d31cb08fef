/*
 * Marks a transaction as debit or credit; each value carries a sign string and a lowercase
 * networkValue, while Gson matches the uppercase JSON names.
 */
package com.landedor.entity.card

import com.google.gson.annotations.SerializedName

enum class TransactionType(val sign: String, val networkValue: String) {
    @SerializedName("DEBIT")
    DEBIT("-", "debit"),

    @SerializedName("CREDIT")
    CREDIT("+", "credit")
}
