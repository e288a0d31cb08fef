/*
 * Holds a numeric amount paired with its currency code as network data.
 */
package com.landedor.entity.account

data class VelbeLixNetwork(
        val amount: Double,
        val currency: String
)
