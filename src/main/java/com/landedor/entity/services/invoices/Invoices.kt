/*
 * Wraps a list of invoices that may be null rather than empty.
 */
package com.landedor.entity.services.invoices

data class Invoices(val invoices: List<Invoice>?)
