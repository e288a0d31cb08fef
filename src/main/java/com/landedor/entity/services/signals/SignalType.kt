/*
 * Lists the signal types; Gson maps them from "periodic" and "percent", and value holds the same
 * string.
 */
package com.landedor.entity.services.signals

import com.google.gson.annotations.SerializedName as b_2

enum class SignalType(val value: String) {
    @b_2("periodic")
    PERIODIC("periodic"),

    @b_2("percent")
    PERCENT("percent")
}
