package com.landedor.entity.services.deposits

import vf.SerializedName

/**
 * deposits is read from the serialized name "deposites", not its property name.
 */
data class DepositSettingsNetwork(
    @SerializedName("deposites")
    val deposits   : List<Deposit>,
    val currencies : List<Currency>,
    val periods    : List<Int>
)
