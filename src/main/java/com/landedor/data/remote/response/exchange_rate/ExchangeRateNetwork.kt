/*
 * Holds one exchange rate parsed by Gson; JSON keys "from" and "to" fill the currency fields.
 */
package com.landedor.data.remote.response.exchange_rate

import com.google.gson.annotations.SerializedName as b_2

data class ExchangeRateNetwork(
    @b_2("from") val fromCurrency: String,
    @b_2("to") val toCurrency: String,
    val rate: Double,
    val name: String
)
