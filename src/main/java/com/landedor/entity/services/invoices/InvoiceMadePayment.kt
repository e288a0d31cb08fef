/*
 * One payment recorded against an invoice; amount stays a string, and txid and status may be null.
 */
package com.landedor.entity.services.invoices

data class InvoiceMadePayment(
    val amount: String,
    val info: PaymentInfo,
    val status: InvoiceMadePaymentStatus?,
    val currency: String,
    val crypto: Int,
    val txid: String?,
    val timestamp: Long
)
