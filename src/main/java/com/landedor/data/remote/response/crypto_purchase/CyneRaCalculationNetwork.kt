/*
 * Calculated result and rate for a conversion, both kept as strings.
 */
package com.landedor.data.remote.response.crypto_purchase

data class CyneRaCalculationNetwork(
    val result: String,
    val rate: String
)
