package com.landedor.entity.services.invoices.presentation

import android.os.Parcelable
import com.landedor.entity.services.invoices.InvoiceMadePaymentStatus
import kotlinx.parcelize.Parcelize

/**
 * Payment made in the Invoice
 */
@Parcelize
data class InvoiceMadePaymentPresentation(
    // Payment status
    val status: InvoiceMadePaymentStatus,
    // Date text
    val dateText: String,
    // Transaction id
    val txid: String?,
    // Way used for payment
    val way: String,
    // Amount text of the payment
    val amountText: String,
    // Secondary amount text of the payment
    val secondaryAmountText: String
) : Parcelable
