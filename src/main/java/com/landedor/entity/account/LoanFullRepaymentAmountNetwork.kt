/*
 * Holds a loan's full repayment amount and its collateral. Gson reads the JSON key
 * collateral_currency into collateralCurrency.
 */
package com.landedor.entity.account

import com.google.gson.annotations.SerializedName as b_2

data class LoanFullRepaymentAmountNetwork(
        val amount: Double,
        val collateral: Double,
        @b_2("collateral_currency")
        val collateralCurrency: String
)
