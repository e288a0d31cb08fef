package models

import com.landedor.entity.services.deposits.DepositStatus

/**
 * Money and rate fields are strings, so arithmetic needs parsing first.
 */
data class DepositModel(
    val id: Int,
    val amount: String,
    val currency: String,
    val rate: String,
    val type: String,
    val accrued: String,
    val actual: String,
    val period: Int,
    val result: String,
    val deadline: Long,
    val next: Long,
    val status: DepositStatus,
    val sortKey: Int
)
