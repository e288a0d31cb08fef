// Stand-in for the identity-verification SDK's error answer (the SDK is a third-party verification
// service that no package registry serves): the body the service sends with an HTTP error.
package com.ixrevan.sns.core.data.model.remote.response

data class ApiErrorResponse(
    val description: String?,
    val code: Int?,
    val correlationId: String?,
    val errorCode: Int?,
    val errorName: String?,
)
