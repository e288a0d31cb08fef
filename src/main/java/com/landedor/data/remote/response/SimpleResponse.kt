/*
 * Reply envelope like BaseResponse, but with no data payload or Message object.
 */
package com.landedor.data.remote.response

data class SimpleResponse(
    val operation: String?,
    val status: Int,
    val message: String?,
    val error: Error?,
    val is2faVerified: Boolean?,
    val needKYCLevel: Int?
)
