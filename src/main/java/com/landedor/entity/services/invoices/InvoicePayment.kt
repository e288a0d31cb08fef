/*
 * Sums up how far an invoice has been paid, in amounts and as a percentage; status may be null.
 */
package com.landedor.entity.services.invoices

data class InvoicePayment(
    val amount: Double,
    val paid: Double,
    val percent: Float,
    val awaiting: Double,
    val shortage: Double,
    val over: Double,
    val status: InvoicePaymentStatus?
)
