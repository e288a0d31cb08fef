/*
 * Holds one accrual parsed by Gson from the keys "o" (type) and "v" (value).
 */
package com.landedor.data.remote.response.user

import com.google.gson.annotations.SerializedName as b_2

data class AccrualNetwork(
    @b_2("o") val type: AccrualTypeNetwork,
    @b_2("v") val value: String
)
