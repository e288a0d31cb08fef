/*
 * Holds one loan as read from a network response: loan and collateral currencies and amounts, LTV
 * and liquidation figures, rate, dates and status, with Gson's SerializedName, imported under an
 * alias, mapping snake_case JSON keys onto the properties.
 */
package com.landedor.entity.services.loans

import com.google.gson.annotations.SerializedName as b_2

/**
 * Money amounts stay as strings, while ratios are floats and times are longs, so callers parse
 * amounts themselves; unannotated properties such as period and rate are matched by their own
 * names.
 */
data class LoanDetailNetwork(
    val id: Int,
    @b_2("loan")
    val loanCurrency: String,
    @b_2("loan_name")
    val loanName: String,
    @b_2("amount")
    val loanAmount: String,

    @b_2("collateral")
    val collateralCurrency: String,
    @b_2("collateral_name")
    val collateralName: String,
    @b_2("actual_collateral")
    val actualCollateralAmount: String,
    @b_2("collateral_amount")
    val collateralAmount: String,


    val period: Int,
    @b_2("actual_ltv")
    val actualLtv: Float,
    val ltv: Float,
    val margin: Float,
    val liquidation: Float,
    val deadline: Long,
    @b_2("date")
    val creationDateTimestamp: Long, // created at
    val rate: Float,
    @b_2("liquidation_price")
    val liquidationPrice: String,
    @b_2("interest_amount")
    val loanPercentAmount: String,
    @b_2("actual_repayment")
    val actualRepaymentAmount: String,
    @b_2("repayment_amount")
    val repaymentAmount: String,
    @b_2("next_payment")
    val nextPayment: String,
    @b_2("next_date")
    val nextPaymentDate: Long,
    val status: LoanStatus,
    @b_2("fact_amount")
    val factAmount: String

)
