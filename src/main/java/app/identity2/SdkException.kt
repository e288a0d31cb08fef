/*
 * Gathers SDK failures in one sealed hierarchy: two variants wrap a cause, and ApiException builds
 * its cause from the API description.
 */
package app.identity2

sealed class SdkException(e: Throwable?) : Exception(e) {

    class DefaultWrappedException(e: Throwable? = null) : SdkException(e)

    class WrappedException(e: Throwable) : SdkException(e)

    data class ApiException(
        val description: String?,
        val code: Int?,
        val correlationId: String?,
        val errorCode: Int?,
        val errorName: String?
    ) : SdkException(Exception(description))

}
