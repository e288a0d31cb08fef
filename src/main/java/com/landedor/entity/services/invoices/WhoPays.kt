package com.landedor.entity.services.invoices

import com.google.gson.annotations.SerializedName

/**
 * Read from "1" and "2"; a value not listed has no matching constant.
 */
enum class WhoPays {
    @SerializedName("1") BUYER, // покупатель платит комиссию
    @SerializedName("2") SELLER // продавец платит комиссию
}
