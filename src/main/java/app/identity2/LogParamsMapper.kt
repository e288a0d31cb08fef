/*
 * Flattens LogParams into a map with eight fixed string keys, one per field. mapOf keeps this
 * listing order when the map is iterated.
 */
package app.identity2

import com.ixrevan.sns.core.data.model.LogParams

object LogParamsMapper {

    fun toMap(params: LogParams): Map<String, String> = mapOf(
        "errorType" to params.errorType,
        "location" to params.location,
        "externalUserId" to params.externalUserId,
        "fileName" to params.fileName,
        "applicantId" to params.applicantId,
        "message" to params.message,
        "kind" to params.kind,
        "stacktrace" to params.stacktrace
    )
}
