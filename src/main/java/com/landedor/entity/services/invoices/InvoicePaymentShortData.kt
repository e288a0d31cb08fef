/*
 * A Parcelable invoice summary used for payment; it renames the number and acc_balance JSON keys
 * and derives the direction and paid state.
 */
package com.landedor.entity.services.invoices

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class InvoicePaymentShortData(
    val amount: InvoiceAmount,
    val shortage: Double,
    val currency: String,
    @SerializedName("number")
    val invoiceName: String,
    @SerializedName("acc_balance")
    val accountBalance: String,
    val status: InvoicePaymentStatus,
    val mine: Int
) : Parcelable {

    /**
     * Only mine equal to 1 counts as incoming; 0 or any other value does not.
     */
    val isInvoiceIncoming: Boolean
        get() = mine == 1

    val isInvoicePaid: Boolean
        get() = status == InvoicePaymentStatus.PAID
}
