/*
 * Builds a log entry from a throwable and sends it through the log repository, wrapping the
 * outcome in an Either. The message is the optional caller text followed by the throwable's own
 * message, the full stack trace is rendered to text, and the location comes from the third stack
 * frame. Any exception raised on the way, including from the repository call, comes back as a Left
 * instead of propagating.
 */
package app.domain

import app.identity2.LogLevel
import com.ixrevan.sns.core.data.model.LogParams
import domain.UseCase
import ui.ErrorRepository
import util.either.Either
import java.io.PrintWriter
import java.io.StringWriter

class SendLogUseCase(errorRepository: ErrorRepository) :
    UseCase<Any, SendLogUseCase.LogInput>(errorRepository.commonRepository) {

    class LogInput(val subject: LogLevel, val error: Throwable, val message: String?)

    val logRepository = errorRepository.logRepository
    val infoProvider = errorRepository.infoProvider

    override suspend fun run(params: LogInput): Either<Exception, Any> = try {
        val applicantId = infoProvider.applicantId
        val parentThrowable = params.error
        val stackTrace = parentThrowable.stackTrace

        // Null and empty caller text both add nothing; otherwise it gets a newline, so "upload
        // failed" with an error message "timeout" gives "upload failed\ntimeout".
        val additionalMessage = if (params.message.isNullOrEmpty()) "" else "${params.message}\n"
        val message = "$additionalMessage${parentThrowable.message}"

        val sw = StringWriter()
        val pw = PrintWriter(sw)
        parentThrowable.printStackTrace(pw)
        val stackTraceString = sw.toString()

        // Reads the frame at index 2; a throwable with fewer than three frames throws here, and
        // the catch turns that into a Left.
        val line = stackTrace[2].lineNumber.toString()
        val packageName = stackTrace[2].fileName
        logRepository.log(
            params.subject, LogParams(
                stacktrace = stackTraceString,
                applicantId = applicantId,
                location = "$packageName:$line",
                message = message,
                fileName = packageName,
            )
        )
        // Success carries no data, only a new Any instance.
        Either.Right(Any())
    } catch (e: Exception) {
        Either.Left(e)
    }
}
