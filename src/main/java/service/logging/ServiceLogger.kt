/*
 * Suspending contract that sends log params at a given level.
 */
package service.logging

import app.form.LogResponse
import app.identity2.LogLevel
import com.ixrevan.sns.core.data.model.LogParams

interface ServiceLogger {
    suspend fun log(type: LogLevel, params: LogParams): LogResponse
}
