/*
 * Gson-mapped pair of an id and a lang string.
 */
package com.ixrevan.sns.core.data.model.remote

import com.google.gson.annotations.SerializedName as b_2

data class ApplicantLanguage(
    @b_2("id") val id: String,
    @b_2("lang") val lang: String
)
