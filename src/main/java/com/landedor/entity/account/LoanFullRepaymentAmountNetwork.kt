package com.landedor.entity.account

import vf.b_2

/**
 * Only the collateral carries its own currency field here.
 */
data class LoanFullRepaymentAmountNetwork(
        val amount: Double,
        val collateral: Double,
        @b_2("collateral_currency")
        val collateralCurrency: String
)
