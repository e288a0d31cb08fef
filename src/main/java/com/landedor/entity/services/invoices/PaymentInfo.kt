/*
 * Describes a payment way, with a nullable rate, amount, need_amount, error and landedor_number.
 */
package com.landedor.entity.services.invoices

data class PaymentInfo(val way: String, val rate: Double?, val amount: Double?, val need_amount: Double?, val error: Int?, val landedor_number: String?)
