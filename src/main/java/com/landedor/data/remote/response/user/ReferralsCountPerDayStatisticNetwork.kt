/*
 * Holds one day's referral count, with the day as a Long read from key "d".
 */
package com.landedor.data.remote.response.user

import com.google.gson.annotations.SerializedName as b_2

data class ReferralsCountPerDayStatisticNetwork(
    @b_2("c") val count: Int,
    @b_2("d") val dateInSec: Long
)
