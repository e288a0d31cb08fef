/*
 * Pairs a list of loans with a list of collateral items in one value.
 */
package com.landedor.entity.services.loans

data class LoanSettings(
        val loan: List<Loan>,
        val collateral: List<CollateralItem>
)
