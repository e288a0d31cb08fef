/*
 * Holds only the count of incoming invoices.
 */
package com.landedor.entity.services.invoices

data class InvoicesCount(val incoming: Int)
