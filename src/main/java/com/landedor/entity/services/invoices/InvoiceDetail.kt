/*
 * Gathers everything about one invoice: its summary, amounts, items, optional buyer and system
 * fee, and its payments. Fees and discounts share the InvoiceFee type.
 */
package com.landedor.entity.services.invoices

data class InvoiceDetail(
    val invoice: InvoiceShort,
    val amount: InvoiceAmount,
    val items: List<InvoiceItem>,
    val buyer: InvoiceBuyer?,
    val fee: List<InvoiceFee>,
    val discount: List<InvoiceFee>,
    val fee_sys: InvoiceSystemFee?,
    val payment: InvoicePayment,
    val payments: List<InvoiceMadePayment>
)
