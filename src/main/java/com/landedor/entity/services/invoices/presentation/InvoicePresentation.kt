/*
 * Holds one invoice's summary fields as a plain value, with the amount as a PrettyCount and the
 * status kept as the enum.
 */
package com.landedor.entity.services.invoices.presentation

import com.landedor.entity.account.PrettyCount
import com.landedor.entity.services.invoices.InvoicePaymentStatus

data class InvoicePresentation(
    val number: String,
    val date: String,
    val time: String,
    val currency: String,
    val count: PrettyCount,
    val percent: Int,
    val status: InvoicePaymentStatus,
    val link: String
)
