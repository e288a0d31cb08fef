/*
 * Generic reply envelope read with Gson, where the JSON "data" field fills rawData next to status,
 * message, error and verification fields.
 */
package com.landedor.data.remote.response

import com.google.gson.annotations.SerializedName
import com.landedor.entity.Message

data class BaseResponse<T>(
    @SerializedName("data") private val rawData: T?,
    val operation: String?,
    val status: Int,
    val message: String?,
    val mess: Message?,
    val error: Error?,
    val is2faVerified: Boolean?,
    val needKYCLevel: Int?
){
    val nullableData: T? get() = rawData

    /**
     * Throws IllegalArgumentException when the payload is null, so use nullableData wherever a
     * missing payload is valid.
     */
    val data: T get() = requireNotNull(rawData)

    fun getMessage(): Message? = mess
}
