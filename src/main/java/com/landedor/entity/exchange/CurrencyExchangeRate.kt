/*
 * Holds one exchange quote, with the amounts and rate as strings.
 */
package com.landedor.entity.exchange

data class CurrencyExchangeRate(
    val old_amount: String,
    val new_amount: String,
    val rate: String,
    val currency_to: String?,
    val with_overdraft: Int
)
