/*
 * Wraps the list of scheduled loan payments returned as one response.
 */
package com.landedor.entity.services.loans.payment_schedule

data class LoanPaymentScheduleResponse(val schedule: List<LoanSchedulePaymentNetwork>)
