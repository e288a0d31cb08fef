/*
 * Maps an exception to a failed SDK state on the repository. Exceptions that match no branch leave
 * the state as it was. For SDK exceptions it then notifies the configured error listener, and an
 * exception thrown by that listener is logged rather than propagated. The function returns the
 * same exception unchanged. logError sends an error-level entry through the log use case, and the
 * ErrorHandler object delegates to handleError.
 */
package domain

import api.SdkRepository
import app.domain.SendLogUseCase
import app.identity2.LogLevel
import app.identity2.ApplicantNotFoundException
import app.identity2.SdkException
import com.ixrevan.sns.core.data.model.SNSSDKState
import logging.Logger
import ui.ImageAssets

fun handleError(repository: SdkRepository, e: Exception): Exception {
    when (e) {
        is SdkException.ApiException -> {
            // An API error with code 401 becomes Unauthorized, and any other code becomes Unknown
            // carrying the exception.
            if (e.code == 401) {
                repository.setState(SNSSDKState.Failed.Unauthorized)
            } else {
                repository.setState(SNSSDKState.Failed.Unknown(e))
            }
        }
        is SdkException.DefaultWrappedException -> repository.setState(SNSSDKState.Failed.Unknown(e))
        is SdkException.WrappedException -> repository.setState(SNSSDKState.Failed.NetworkError(e))
        is ApplicantNotFoundException -> repository.setState(SNSSDKState.Failed.ApplicantNotFound(e))
        else -> Unit // Do Nothing
    }

    if (e is SdkException) {
        try {
            ImageAssets.config?.errorListener?.onError(e)
        } catch (e: java.lang.Exception) {
            Logger.logError(e)
        }
    }

    return e
}

/** A failure the SDK only reports: it goes to the service's log. */
suspend fun logError(logger: SendLogUseCase, e: Exception) {
    logger.run(SendLogUseCase.LogInput(LogLevel.Error, e, null))
}

/** The same handling, as the SDK's use cases name it. */
object ErrorHandler {
    fun handleError(stateSink: SdkRepository, throwable: Exception): Exception = domain.handleError(stateSink, throwable)
}
