/*
 * Deposit details as received from the network. Here type and status may be null, and it carries
 * name, interest and result fields that the entity lacks.
 */
package com.landedor.entity.services.deposits

data class DepositDetailNetwork(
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
    val deadline: Long,
    val created: Long,
    val next: Long?,
    val status: DepositStatusNetwork?,
    val history: List<DepositDetailHistoryInfo>,
)
