/*
 * Lists the accrual kinds, each bound to its lowercase JSON string.
 */
package com.landedor.data.remote.response.user

import com.google.gson.annotations.SerializedName as b_2

enum class AccrualTypeNetwork {
    /**
     * A JSON string that matches none of these constants gives null, not OTHER.
     */
    @b_2("other") OTHER,
    @b_2("withdraw") WITHDRAW,
    @b_2("purchase") PURCHASE,
    @b_2("exchange") EXCHANGE,
    @b_2("card") CARD
}
