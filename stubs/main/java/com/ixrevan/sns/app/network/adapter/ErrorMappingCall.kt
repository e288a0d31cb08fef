// Stand-in for the identity-verification SDK's wrapping call (the SDK is a third-party verification
// service that no package registry serves): runs the inner call and hands each result through
// ErrorMappingCallback, so HTTP errors and transport failures arrive as SdkException values.
package app.network.adapter

import app.ui2.TextFormatter
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import java.io.IOException

internal class ErrorMappingCall<S : Any, E : Any>(
    private val delegate: Call<S>,
    val bodyConverter: Converter<ResponseBody, E>,
    val errorConverter: TextFormatter,
) : Call<S> {

    override fun enqueue(callback: Callback<S>) = delegate.enqueue(ErrorMappingCallback(callback, this))

    /** The same mapping, run at once: an error is thrown as its SdkException. */
    override fun execute(): Response<S> {
        var result: Response<S>? = null
        var failure: Throwable? = null
        val mapping = ErrorMappingCallback(object : Callback<S> {
            override fun onResponse(call: Call<S>, response: Response<S>) { result = response }
            override fun onFailure(call: Call<S>, t: Throwable) { failure = t }
        }, this)
        try {
            mapping.onResponse(delegate, delegate.execute())
        } catch (e: IOException) {
            mapping.onFailure(delegate, e)
        }
        failure?.let { throw it }
        return result!!
    }

    override fun clone(): Call<S> = ErrorMappingCall(delegate.clone(), bodyConverter, errorConverter)

    override fun isExecuted() = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled() = delegate.isCanceled

    override fun request() = delegate.request()

    override fun timeout() = delegate.timeout()
}
