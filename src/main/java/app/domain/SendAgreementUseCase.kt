/*
 * Saves the given agreement for an applicant through the api gateway unless the applicant already
 * has one, and returns the saved or unchanged applicant as a Result; any exception is reported to
 * ErrorHandler and returned as Result.failure.
 */
package app.domain

import app.identity2.Agreement
import app.identity2.Applicant
import domain.ErrorHandler
import ui.ErrorRepository

class SendAgreementUseCase(
    errorRepository: ErrorRepository,
) {

    private val gateway = errorRepository.api

    suspend operator fun invoke(
        applicant: Applicant,
        agreement: Agreement,
    ): Result<Applicant> = try {
        // An existing agreement is kept and no gateway call is made, so repeated calls do not
        // resend it.
        when (applicant.agreement) {
            // send agreement
            null -> gateway.saveApplicant(
                applicant = applicant,
                agreement = agreement,
            ).let { Result.success(it) }

            // applicant already has an agreement
            else -> Result.success(applicant)
        }
    } catch (exception: Exception) {
        ErrorHandler.handleError(
            stateSink = gateway,
            throwable = exception,
        )
        Result.failure(exception)
    }
}
