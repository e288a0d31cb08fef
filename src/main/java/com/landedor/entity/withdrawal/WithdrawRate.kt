/*
 * Data holder for a withdrawal rate, with amount kept as text and rate, fee and result as numbers.
 */
package com.landedor.entity.withdrawal

data class WithdrawRate(
    val amount: String,
    val rate: Double,
    val fee: Double,
    val rate_fee: Double,
    val result: Double,
    val currency: String,
    val offchain: Double,
    val with_overdraft: Int
)
