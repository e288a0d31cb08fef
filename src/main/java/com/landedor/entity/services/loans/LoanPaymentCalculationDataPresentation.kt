/*
 * Holds loan figures that are already formatted as display strings, including rate, LTV and
 * collateral amount.
 */
package com.landedor.entity.services.loans

data class LoanPaymentCalculationDataPresentation(
    val prettyActualRepaymentAmount: String,
    val prettyPayment: String,
    val prettyDebt: String,
    val prettyRate: String,
    val ltv: String,
    val collateralAmount: String,
)
