/*
 * Pairs an accrual type with its numeric value held as a Double.
 */
package com.landedor.entity.user

data class AccrualEntity(
    val type: AccrualTypeEntity,
    val value: Double
)
