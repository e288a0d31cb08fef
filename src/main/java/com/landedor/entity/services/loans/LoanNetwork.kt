/*
 * Gson reads one loan from JSON into this class, and SerializedName maps keys such as actual_ltv
 * and next_date onto the Kotlin property names.
 */
package com.landedor.entity.services.loans

import com.google.gson.annotations.SerializedName

/**
 * Status and nextPaymentDate are nullable, so a loan lacking them still parses.
 */
data class LoanNetwork(
   val id: Int,
   @SerializedName("loan")
   val loanCurrency: String,
   @SerializedName("actual_repayment")
   val actualRepaymentAmount: String,
   val amount: String,
   @SerializedName("collateral")
   val collateralCurrency: String,
   val period: Int,
   @SerializedName("actual_ltv")
   val actualLtv: Float,
   val margin: Float,
   val liquidation: Float,
   @SerializedName("next_date")
   val nextPaymentDate: Long?,
   @SerializedName("date")
   val creationDate: Long,
   val status: LoanStatus?
)
