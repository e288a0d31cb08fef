/*
 * Holds a single LTV float, the only field this payload carries.
 */
package com.landedor.entity.services.loans

data class LtvCalculationNetwork(
    val ltv: Float
)
