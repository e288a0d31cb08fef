/*
 * The two fee kinds, which Gson reads from the serialized names 1 and 2.
 */
package com.landedor.entity.services.invoices

import com.google.gson.annotations.SerializedName

enum class InvoiceFeeType {
    @SerializedName("1")
    PERCENT,
    @SerializedName("2")
    VALUE
}
