/*
 * Gson reads a payment calculation from JSON here, renaming keys such as new_balance to
 * amountAfterPayment.
 */
package com.landedor.entity.services.loans

import com.google.gson.annotations.SerializedName

/**
 * Unlike LoanNetwork, money values are Double rather than String, and ltv is a Float.
 */
data class LoanPaymentCalculationDataNetwork(
   val currency: String,
   @SerializedName("actual_repayment")
   val actualRepaymentAmount: Double,
   val payment: Double,
   @SerializedName("new_balance")
   val amountAfterPayment: Double,
   val collateral: Double,
   @SerializedName("collateral_currency")
   val collateralCurrency: String,
   val rate: Double,
   val ltv: Float
)
