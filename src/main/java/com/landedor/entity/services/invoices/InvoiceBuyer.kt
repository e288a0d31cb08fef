/*
 * Holds a buyer's country, city, address and numeric zip code.
 */
package com.landedor.entity.services.invoices

data class InvoiceBuyer(
    val country: String,
    val city: String,
    val address: String,
    val zip: Int
)
