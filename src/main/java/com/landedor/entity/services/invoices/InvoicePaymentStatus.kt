/*
 * Invoice payment states that Gson reads from the codes 0 to 2, each carrying the color resource
 * used to show it.
 */
package com.landedor.entity.services.invoices

import androidx.annotation.ColorRes

import landedor.com.R

import com.google.gson.annotations.SerializedName

enum class InvoicePaymentStatus(@ColorRes val colorRes: Int) {
    @SerializedName("0")
    NOT_PAID(R.color.colorPrimary),
    @SerializedName("1")
    PAID(R.color.green),
    @SerializedName("2")
    NOT_FULLY_PAID(R.color.colorSecondaryVariant)
}
