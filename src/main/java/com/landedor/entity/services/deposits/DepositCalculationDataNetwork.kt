/*
 * Holds calculation figures as strings, with an integer period and a Long deadline, but no
 * DepositType.
 */
package com.landedor.entity.services.deposits

data class DepositCalculationDataNetwork(
    val amount: String,
    val currency: String,
    val name: String,
    val rate: String,
    val interest: String,
    val period: Int,
    val result: String,
    val deadline: Long
)
