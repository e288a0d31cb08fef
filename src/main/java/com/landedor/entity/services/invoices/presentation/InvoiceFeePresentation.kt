package com.landedor.entity.services.invoices.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * DTO for reflect special fee details
 */
@Parcelize
data class InvoiceFeePresentation(
    val name: String,
    val priceText: String,
    val quantityText: String,
    val percent: Double? = null,
    val currency: String = ""
) : Parcelable
