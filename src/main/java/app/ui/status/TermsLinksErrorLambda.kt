/*
 * Logs an exception from a click on terms links through the configured log use case, at error
 * level with a fixed message.
 */
package app.ui.status

import app.domain.SendLogUseCase
import app.identity2.LogLevel

internal class TermsLinksErrorLambda(
    private val viewModel: ApplicantStatusViewModel,
    private val error: Exception,
) {

    suspend operator fun invoke() {
        viewModel.config.logger.run(
            SendLogUseCase.LogInput(
                LogLevel.Error,
                error,
                "An error when a user clicks on terms links...",
            ),
        )
    }
}
