/*
 * Pairs a list of Loan entries with a list of CollateralItem entries.
 */
package com.landedor.entity.services.loans

data class LoanSettingsNetwork(
    val loan: List<Loan>,
    val collateral: List<CollateralItem>
)
