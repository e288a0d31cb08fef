/*
 * Adapts each Retrofit call into an ErrorMappingCall that carries the error-body converter and the
 * text formatter. The declared body type is reported unchanged.
 */
package app.network.adapter

import app.ui2.TextFormatter
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import java.lang.reflect.Type

class ResponseCallAdapter<S : Any, E : Any>(
    private val responseType: Type,
    private val bodyConverter: Converter<ResponseBody, E>,
    private val errorConverter: TextFormatter
) : CallAdapter<S, Call<S>> {
    /**
     * This is the type Retrofit converts successful bodies to.
     */
    override fun responseType(): Type = responseType

    override fun adapt(call: Call<S>): Call<S> =
        ErrorMappingCall(
            call,
            bodyConverter,
            errorConverter
        )
}
