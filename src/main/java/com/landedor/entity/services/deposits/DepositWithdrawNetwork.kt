/*
 * Withdrawal payload with an extra name field; its nullable type and status let missing or
 * unmatched values arrive as null.
 */
package com.landedor.entity.services.deposits

data class DepositWithdrawNetwork(
    val amount: String,
    val currency: String,
    val name: String,
    val rate: String,
    val type: DepositDetailType?,
    val interest: String,
    val accrued: String,
    val actual: String,
    val period: Int,
    val result: String,
    val status: DepositStatusNetwork?
)
