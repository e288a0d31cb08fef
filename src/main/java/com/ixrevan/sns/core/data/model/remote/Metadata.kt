/*
 * Gson model for an id with optional email and phone, plus a list of key/value entries.
 */
package com.ixrevan.sns.core.data.model.remote

import com.google.gson.annotations.SerializedName as b_2

data class Metadata(
    @b_2("id") val id: String,
    @b_2("email") val email: String?,
    @b_2("phone") val phone: String?,
    @b_2("metadata") val metadata: List<Metavalue>
)
