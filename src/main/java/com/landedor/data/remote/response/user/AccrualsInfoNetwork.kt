/*
 * Groups one currency's accruals, with the list read from the JSON key "a".
 */
package com.landedor.data.remote.response.user

import com.google.gson.annotations.SerializedName as b_2

data class AccrualsInfoNetwork(
    val currency: String,
    val name: String,
    @b_2("a") val accruals: List<AccrualNetwork>
)
