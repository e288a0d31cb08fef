/*
 * Groups the log and agreement use cases with a nullable Agreement, for the applicant status view
 * model to read as its config.
 */
package app.ui.status

import app.domain.SendAgreementUseCase
import app.domain.SendLogUseCase
import app.identity2.Agreement

internal class ApplicantStatusParams(
    val logger: SendLogUseCase,
    val useCase: SendAgreementUseCase,
    val applicant: Agreement?,
)
