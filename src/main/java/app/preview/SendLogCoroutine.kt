/*
 * Sends an exception and message through sendLogUseCase at Error level.
 */
package app.preview

import app.domain.SendLogUseCase
import app.identity2.LogLevel

internal suspend fun PreviewPhotoDocumentViewModel.sendLog(
    e: Exception,
    message: String
)
{
    sendLogUseCase(
        SendLogUseCase.LogInput(
            LogLevel.Error,
            e,
            message
        )
    )
}
