/*
 * Describes a created deposit with an integer id; unlike the calculation classes, it carries no
 * period field.
 */
package com.landedor.entity.services.deposits

data class DepositCreationNetwork(
    val id: Int,
    val amount: String,
    val currency: String,
    val name: String,
    val rate: String,
    val interest: String,
    val result: String,
    val deadline: Long
)
