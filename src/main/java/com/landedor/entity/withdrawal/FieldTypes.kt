/*
 * Gson maps the JSON strings string, checkbox and select to these constants.
 */
package com.landedor.entity.withdrawal

import com.google.gson.annotations.SerializedName

enum class FieldTypes {

    @SerializedName("string")
    STRING,

    @SerializedName("checkbox")
    CHECKBOX,

    @SerializedName("select")
    SELECTOR

}
