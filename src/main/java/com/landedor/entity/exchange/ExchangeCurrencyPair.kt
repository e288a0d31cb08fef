/*
 * Holds the from and to currency strings for one conversion direction.
 */
package com.landedor.entity.exchange

data class ExchangeCurrencyPair(
    val from: String,
    val to: String
)
