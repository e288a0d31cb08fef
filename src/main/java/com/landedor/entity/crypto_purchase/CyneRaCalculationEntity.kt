/*
 * Immutable pair of a resulting amount and its rate, both as doubles.
 */
package com.landedor.entity.crypto_purchase

data class CyneRaCalculationEntity(
    val resultAmount: Double,
    val rate: Double
)
