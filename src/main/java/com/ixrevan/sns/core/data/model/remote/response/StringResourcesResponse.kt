/*
 * Gson maps this response by the serialized names: type, lang and a nested conf holding gtc and pp
 * strings.
 */
package com.ixrevan.sns.core.data.model.remote.response

import com.google.gson.annotations.SerializedName

data class StringResourcesResponse(

    @SerializedName("type")
    val type: String,

    @SerializedName("lang")
    val lang: String,

    @SerializedName("conf")
    val conf: Conf

) {

    /**
     * Nested object read from the "conf" key.
     */
    data class Conf(

        @SerializedName("gtc")
        val gtc: String,

        @SerializedName("pp")
        val pp: String,

    )

}
