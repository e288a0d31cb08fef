/*
 * Maps the status code of a made payment to the icon, text and color resources used to show it.
 */
package com.landedor.entity.services.invoices

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import landedor.com.R

import com.google.gson.annotations.SerializedName

enum class InvoiceMadePaymentStatus(@DrawableRes val iconRes: Int, @StringRes val textRes: Int, @ColorRes val colorRes: Int) {
    @SerializedName("0")
    PENDING(R.drawable.ic_payment_status_pending, R.string.pending, R.color.lightGray),
    @SerializedName("1")
    COMPLETED(R.drawable.ic_payment_status_completed, R.string.completed, R.color.green),
    /**
     * Without a serialized name, Gson maps this only from the text OTHER, not from a numeric code.
     */
    OTHER(R.drawable.ic_close, R.string.unknown_error, R.color.gray)
}
