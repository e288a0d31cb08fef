/*
 * Holds one loan calculation result parsed by Gson, mapping snake_case JSON keys onto Kotlin
 * properties through the aliased SerializedName annotation.
 */
package com.landedor.entity.services.loans

import com.landedor.entity.services.loans.payment_schedule.LoanSchedulePaymentNetwork

import com.google.gson.annotations.SerializedName as b_2

/**
 * Amounts, prices and rates stay strings and only period and ltv are integers, so arithmetic needs
 * parsing first. Fields without an annotation use their own property name as the JSON key.
 */
data class LoanCalculationDataNetwork(
    @b_2("loan")
    val loanCurrency: String,
    @b_2("loan_name")
    val loanName: String,
    val amount: String,
    @b_2("collateral")
    val collateralCurrency: String,
    @b_2("collateral_name")
    val collateralName: String,
    @b_2("collateral_amount")
    val collateralAmount: String,
    val margin: String,
    @b_2("margin_price")
    val marginPrice: String,
    val period: Int,
    val ltv: Int,
    @b_2("repayment_amount")
    val repaymentAmount: String,
    val rate: String,
    @b_2("rate_type")
    val rateType: String,
    @b_2("liquidation_price")
    val liquidationPrice: String,
    val liquidation: String,
    @b_2("interest_amount")
    val interestAmount: String,
    @b_2("interest_amount_month")
    val interestAmountMonth: String,
    val schedule: List<LoanSchedulePaymentNetwork>
)
