package com.landedor.data.remote.response

import com.landedor.entity.Message

data class BaseResponse<T>(
    private val data: T?,
    val operation: String?,
    val status: Int,
    val message: String?,
    val mess: Message?,
    val error: Error?,
    val is2faVerified: Boolean?,
    val needKYCLevel: Int?
){
    val nullableData: T? get() = data

    /**
     * Throws IllegalArgumentException on null data; read nullableData when an empty payload is
     * possible.
     */
    fun getData(): T = requireNotNull(data)

    fun getMessage(): Message? = mess
}
