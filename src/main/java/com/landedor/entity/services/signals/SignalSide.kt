/*
 * Pairs each signal side with an integer code; Gson reads and writes them as "1" and "0".
 */
package com.landedor.entity.services.signals

import com.google.gson.annotations.SerializedName as b_2

enum class SignalSide(val code: Int) {
    @b_2("1")
    ABOVE(1),

    @b_2("0")
    BELOW(0)
}
