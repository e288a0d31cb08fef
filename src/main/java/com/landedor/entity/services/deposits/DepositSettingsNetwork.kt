/*
 * Gson fills deposits from the JSON key "deposites", alongside the lists of currencies and
 * periods.
 */
package com.landedor.entity.services.deposits

import com.google.gson.annotations.SerializedName

data class DepositSettingsNetwork(
    @SerializedName("deposites")
    val deposits   : List<Deposit>,
    val currencies : List<Currency>,
    val periods    : List<Int>
)
