/*
 * Logs upload warnings at Warn level, naming the current document type. The message is wrapped in
 * an IllegalArgumentException so the log input carries an exception.
 */
package app.preview

import app.domain.SendLogUseCase
import app.identity2.LogLevel
import com.ixrevan.sns.core.data.model.remote.RemoteIdDoc

internal suspend fun PreviewPhotoDocumentViewModel.notifyDocumentsUploaded(
    warnings: List<RemoteIdDoc>
) {
    val message = "Got warnings: " + warnings.toString() + " for " + currentDocument().type.value
    sendLogUseCase(
        SendLogUseCase.LogInput(
            LogLevel.Warn,
            IllegalArgumentException(message),
            message
        )
    )
}
