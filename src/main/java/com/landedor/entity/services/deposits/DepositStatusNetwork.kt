/*
 * Maps the status codes "0", "5" and "9" in Gson-read data onto these constants.
 */
package com.landedor.entity.services.deposits

import com.google.gson.annotations.SerializedName

enum class DepositStatusNetwork {
    @SerializedName("0") ACTIVE,
    @SerializedName("5") CLOSED,
    @SerializedName("9") CANCELED
}
