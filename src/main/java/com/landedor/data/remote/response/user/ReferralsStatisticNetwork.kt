/*
 * Holds referral statistics: count and diff as strings, the accrual summary from key "accruals",
 * and per-day referral counts.
 */
package com.landedor.data.remote.response.user

import com.google.gson.annotations.SerializedName as b_2

data class ReferralsStatisticNetwork(
        val count: String,
        val diff: String,
        @b_2("accruals") val accrualsInfo: AccrualsInfoListNetwork,
        val referrals: List<ReferralsCountPerDayStatisticNetwork>
)
