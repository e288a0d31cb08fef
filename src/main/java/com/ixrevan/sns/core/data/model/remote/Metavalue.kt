/*
 * One Gson-mapped key with a value that may be null.
 */
package com.ixrevan.sns.core.data.model.remote

import com.google.gson.annotations.SerializedName as b_2

data class Metavalue(
    @b_2("key") val key: String,
    @b_2("value") val value: String?
)
