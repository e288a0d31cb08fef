/*
 * Plugs into Retrofit to wrap service methods that return Call, so that error bodies are parsed as
 * ApiErrorResponse and mapped to SDK exceptions. The factory resolves the types and converters
 * once per method, and ResponseCallAdapter then wraps each call.
 */
package app.network.adapter

import app.ui2.TextFormatter
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ErrorCallAdapterFactory(private val errorConverter: TextFormatter) : CallAdapter.Factory() {
    override fun get(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next registered factory for return types that are
        // not Call.
        if (Call::class.java != CallAdapter.Factory.getRawType(type)) {
            return null
        }
        if (type !is ParameterizedType) {
            throw IllegalStateException(
                "return type must be parameterized as " + "Call<NetworkResponse<<Foo>> or Call<NetworkResponse<out Foo>>"
            )
        }
        // For Call<User> this yields User, the type that successful bodies are converted to.
        val responseType = CallAdapter.Factory.getParameterUpperBound(0, type)
        val errorBodyType = ErrorBodyType().type
        val errorConverter = retrofit.responseBodyConverter<Any>(
            errorBodyType, annotations
        )
        return ResponseCallAdapter<Any, Any>(
            responseType,
            errorConverter,
            this.errorConverter
        )
    }
}
