/*
 * Sits between a Retrofit call and the caller's callback and turns each outcome into either a
 * success or an SdkException. A successful response is re-wrapped in a minimal 200 OK raw
 * response. An HTTP error has its body parsed into ApiErrorResponse and gets a formatted
 * description. A transport failure is split by exception type. The delegate always receives
 * errorMappingCall as the call, not the underlying call.
 */
package app.network.adapter

import app.identity2.SdkException
import com.ixrevan.sns.core.data.model.remote.response.ApiErrorResponse
import okhttp3.Protocol
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.util.Objects

internal class ErrorMappingCallback<S : Any, E : Any>(
    private val delegate: Callback<S>,
    private val errorMappingCall: ErrorMappingCall<S, E>
) : Callback<S> {

    override fun onResponse(call: Call<S>, response: Response<S>) {
        val body = response.body()
        val errorBody = response.errorBody()

        if (response.isSuccessful) {
            val headers = response.raw().headers
            Objects.requireNonNull(headers, "headers == null")
            // Synthetic successful raw response that keeps only the original headers
            val rawResponse = okhttp3.Response.Builder()
                .code(200)
                .message("OK")
                .protocol(Protocol.HTTP_1_1)
                .headers(headers)
                .request(Request.Builder().url("http://localhost/").build())
                .build()
            // The status is normalized, so a 201 or a 204 reaches the delegate as 200 OK with the
            // same headers and body.
            delegate.onResponse(
                errorMappingCall,
                Response.success(
                    body,
                    rawResponse
                )
            )
        } else {
            // A missing or explicitly empty body skips parsing. An unknown length (-1) is still
            // converted. Any converter exception yields null, which ends in
            // DefaultWrappedException.
            val event =
                if (errorBody == null || errorBody.contentLength() == 0L) null
                else {
                    try {
                        errorMappingCall.bodyConverter.convert(errorBody)
                    } catch (ignored: Exception) {
                        null
                    }
                }
            val response = if (event is ApiErrorResponse) {
                val errorName: String? = event.errorName
                var description: String? = null
                if (errorName != null) {
                    // The description is looked up in order: the text for errorName, then the text
                    // for errorCode as a string (1003 becomes "1003"), then the server's own
                    // description.
                    description = errorMappingCall.errorConverter.format(errorName)?.toString()
                }
                description ?: let {
                    description =
                        errorMappingCall.errorConverter.format(event.errorCode.toString())?.toString()
                }
                SdkException.ApiException(
                    description ?: event.description,
                    event.code,
                    correlationId = event.correlationId,
                    errorCode = event.errorCode,
                    errorName = event.errorName
                )
            } else {
                SdkException.DefaultWrappedException()
            }
            delegate.onFailure(errorMappingCall, response)
        }
    }

    override fun onFailure(call: Call<S>, e: Throwable) {
        // An IOException is wrapped separately from every other throwable.
        val exception =
            if (e is IOException) SdkException.WrappedException(e)
            else SdkException.DefaultWrappedException(e)
        delegate.onFailure(errorMappingCall, exception)
    }
}
