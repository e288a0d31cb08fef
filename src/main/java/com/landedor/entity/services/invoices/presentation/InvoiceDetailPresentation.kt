/*
 * Holds everything an invoice detail screen shows: status, formatted amount, line items, fees and
 * the payments made. It also derives a share address and a paid flag from the stored fields.
 */
package com.landedor.entity.services.invoices.presentation

import com.landedor.entity.account.PrettyCount
import com.landedor.entity.services.invoices.InvoiceItem
import com.landedor.entity.services.invoices.InvoicePayment
import com.landedor.entity.services.invoices.InvoicePaymentStatus

/**
 * Detailed presentation of the invoice for UI
 */
data class InvoiceDetailPresentation(
    val link: String,
    val status: InvoicePaymentStatus,
    val number: String,
    val formattedDate: String,
    val time: String,
    val amount: PrettyCount,
    val percent: Int,
    val payment: InvoicePayment,
    val productsAndServices: List<InvoiceItem>,
    val discountsAndSurcharges: List<InvoiceFeePresentation>,
    val payments: List<InvoiceMadePaymentPresentation>
) {
    /**
     * Recomputed on each read by appending link to a fixed base address, so "abc" gives
     * ".../invoice/abc".
     */
    val shareLink: String
        get() = "https://payments.example/invoice/$link"
    /**
     * True only for PAID; every other status reads as unpaid.
     */
    val isInvoicePaid: Boolean
        get() = status == InvoicePaymentStatus.PAID
}
