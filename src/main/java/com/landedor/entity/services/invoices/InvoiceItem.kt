/*
 * A Parcelable invoice line item; Parcelize writes only the constructor fields, so sum is never
 * parcelled.
 */
package com.landedor.entity.services.invoices

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class InvoiceItem(
    val name: String,
    val qty: Int,
    val price: Double,
    val currency: String = ""
) : Parcelable {

    /**
     * Computed on each read, for example qty 3 times price 2.5 gives 7.5.
     */
    val sum: Double
        get() = qty * price
}
