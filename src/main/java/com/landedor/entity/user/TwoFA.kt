/*
 * Holds an optional key that Gson reads from the JSON field "2fa_key".
 */
package com.landedor.entity.user

import com.google.gson.annotations.SerializedName as b_2

data class TwoFA(
        @b_2("2fa_key")
        val key: String?
)
