/*
 * Gson model for one image's country, document type and list of data strings.
 */
package com.ixrevan.sns.core.data.model.remote

import com.google.gson.annotations.SerializedName as b_2

data class MRTDData(
    @b_2("imageId") val imageId: String,
    @b_2("country") val country: String,
    @b_2("idDocType") val idDocType: String,
    @b_2("data") val data: List<String>
)
