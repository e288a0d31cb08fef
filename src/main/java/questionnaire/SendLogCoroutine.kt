package questionnaire

import app.domain.SendLogUseCase
import app.identity2.LogLevel

/** Sends an error log entry for [exception] with [message]. */
internal suspend fun QuestionnaireViewModel.sendLog(exception: Exception, message: String) {
    // Always logged at Error level, whatever caused the exception.
    configProvider(
        SendLogUseCase.LogInput(LogLevel.Error, exception, message)
    )
}
