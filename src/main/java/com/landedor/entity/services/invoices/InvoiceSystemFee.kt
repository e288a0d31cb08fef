/*
 * Describes one fee by its type and sum, and who_pays may be null.
 */
package com.landedor.entity.services.invoices

data class InvoiceSystemFee(
    val type: InvoiceFeeType,
    val sum: Double,
    val who_pays: WhoPays?
)
