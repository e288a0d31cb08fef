/*
 * Groups a loan currency and name with period strings and PeriodCollateralItem entries.
 */
package com.landedor.entity.services.loans

data class Loan(
    val currency: String,
    val name: String,
    val periods: List<String>,
    val collateral: List<PeriodCollateralItem>
)
