/*
 * Holds one raw loan payment: string amounts and currencies, a Long date and a collateral flag.
 */
package com.landedor.entity.services.loans

data class LoanPaymentNetwork(
        val amount: String,
        val date: Long,
        val currency: String,
        val name: String,
        val collateral: Boolean,
        val collateral_amount: String,
        val collateral_cur: String,
)
