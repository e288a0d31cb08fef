// Stand-in for the identity-verification SDK's log entry (the SDK is a third-party verification
// service that no package registry serves): what the SDK reports to the service's logger about a
// failure; a field not known is sent empty.
package com.ixrevan.sns.core.data.model

data class LogParams(
    val errorType: String = "",
    val location: String = "",
    val externalUserId: String = "",
    val fileName: String = "",
    val applicantId: String = "",
    val message: String = "",
    val kind: String = "",
    val stacktrace: String = "",
)
