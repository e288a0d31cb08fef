/*
 * Supplies the reflected ApiErrorResponse type used to find error-body converters.
 */
package app.network.adapter

import com.google.gson.reflect.TypeToken
import com.ixrevan.sns.core.data.model.remote.response.ApiErrorResponse

internal class ErrorBodyType : TypeToken<ApiErrorResponse>()
