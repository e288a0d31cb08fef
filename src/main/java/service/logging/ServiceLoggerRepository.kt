/*
 * Implements ServiceLogger by sending the level's value as the path segment and the params,
 * flattened to a string map by LogParamsMapper, as the body.
 */
package service.logging

import app.form.LogResponse
import app.identity2.LogLevel
import app.identity2.LogParamsMapper
import com.ixrevan.sns.core.data.model.LogParams

class ServiceLoggerRepository(private val api: ServiceLoggerApi) : ServiceLogger {

    override suspend fun log(type: LogLevel, params: LogParams): LogResponse {
        return api.postLog(type.value, LogParamsMapper.toMap(params))
    }
}
