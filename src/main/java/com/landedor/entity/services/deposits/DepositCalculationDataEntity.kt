/*
 * Carries a deposit calculation with the same fields as DepositCalculationDataNetwork plus a
 * DepositType, with amounts and rates kept as strings.
 */
package com.landedor.entity.services.deposits

data class DepositCalculationDataEntity(
    val amount: String,
    val currency: String,
    val name: String,
    val rate: String,
    val interest: String,
    val period: Int,
    val result: String,
    val deadline: Long,
    val type: DepositType
)
