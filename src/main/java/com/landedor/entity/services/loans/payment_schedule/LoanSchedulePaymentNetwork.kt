/*
 * One scheduled loan payment as received, with nullable paid amount and status.
 */
package com.landedor.entity.services.loans.payment_schedule

data class LoanSchedulePaymentNetwork(
        val id: Int,
        val amount: String,
        val paid: String?,
        val timestamp: Long,
        val status: PaymentStatus?
)
