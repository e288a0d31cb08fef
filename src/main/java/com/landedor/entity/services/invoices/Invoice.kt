/*
 * Holds one invoice as a flat record of its number, creation date and time, currency, link,
 * totals, payment status and percent; replenish_currency, to and status are nullable.
 */
package com.landedor.entity.services.invoices

data class Invoice(
    val number: String,
    val created_date: String,
    val created_time: String,
    val currency: String,
    val replenish_currency: String?,
    val link: String,
    val to: String?,
    val amount: Double,
    val paid: Double,
    val awaiting: Int,
    val shortage: Double,
    val over: Double,
    val status: InvoicePaymentStatus?,
    val percent: Float,
)
