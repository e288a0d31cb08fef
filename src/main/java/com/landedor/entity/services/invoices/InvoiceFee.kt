/*
 * Holds one fee on an invoice as read by Gson; its amount comes from the JSON key sum.
 */
package com.landedor.entity.services.invoices

import com.google.gson.annotations.SerializedName

data class InvoiceFee(
    val name: String,
    val type: InvoiceFeeType?,
    @SerializedName("sum")
    val value: Double,
    val isServiceCommission: Boolean = false
)
