/*
 * Maps the string codes "0", "5" and "6" to enum constants through Gson's aliased SerializedName
 * annotation.
 */
package com.landedor.entity.services.loans

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName as SerializedValue

@Parcelize
enum class LoanStatus : Parcelable {
    @SerializedValue("0") ACTIVE,
    @SerializedValue("5") SUCCESS_REPAID,
    @SerializedValue("6") LIQUIDATED
}
