/*
 * Holds withdrawal figures as strings, with a non-null detail type and app-side status.
 */
package com.landedor.entity.services.deposits

data class DepositWithdrawEntity(
    val amount: String,
    val currency: String,
    val rate: String,
    val type: DepositDetailType,
    val interest: String,
    val accrued: String,
    val actual: String,
    val period: Int,
    val result: String,
    val status: DepositStatus
)
