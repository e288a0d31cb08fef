/*
 * Holds a short invoice record, where replenish_currency and to may be null.
 */
package com.landedor.entity.services.invoices

data class InvoiceShort(
    val number: String,
    val created_date: String,
    val created_time: String,
    val currency: String,
    val replenish_currency: String?,
    val link: String,
    val to: String?,
    val crypto: Int
)
