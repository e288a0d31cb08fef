package com.landedor.entity.services.invoices

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the five constructor properties, so instances can
 * travel in an Intent or Bundle.
 */
@Parcelize
data class InvoiceAmount(
    val items: Double,
    val discounts: Double,
    val fees: Double,
    val fee_sys: Double,
    val amount: Double
) : Parcelable
