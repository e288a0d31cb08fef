/*
 * Holds one rate point parsed by Gson from the short keys "p" and "t", with the date kept as an
 * unparsed string.
 */
package com.landedor.data.remote.response.exchange_rate

import com.google.gson.annotations.SerializedName as b_2

data class RatePointNetwork(
    @b_2("p") val value: Float,
    @b_2("t") val date: String
)
