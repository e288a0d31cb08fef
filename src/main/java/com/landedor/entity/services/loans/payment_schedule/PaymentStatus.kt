/*
 * Payment state whose JSON values are the strings "0" and "1".
 */
package com.landedor.entity.services.loans.payment_schedule

import com.google.gson.annotations.SerializedName

enum class PaymentStatus {
    @SerializedName("0") NOT_PAYED,
    @SerializedName("1") PAYED
}
