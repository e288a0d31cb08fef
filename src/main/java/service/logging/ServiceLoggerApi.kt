/*
 * Retrofit endpoint that posts log fields as the body, with the level string substituted into the
 * URL path.
 */
package service.logging

import app.form.LogResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ServiceLoggerApi {
    @POST("resources/serviceLogger/{type}")
    suspend fun postLog(@Path("type") type: String, @Body data: Map<String, String>): LogResponse
}
