/*
 * On continue, calls the agreement use case with the event's applicant and the configured
 * agreement, and does nothing when no agreement is configured.
 */
package app.ui.status

import app.applicant2.GetApplicantDataUseCase

internal class OnContinueClickedLambda(
    private val event: GetApplicantDataUseCase.ApplicantData,
    private val viewModel: ApplicantStatusViewModel,
) {

    suspend operator fun invoke() {
        viewModel.config.applicant?.let {
            viewModel.config.useCase(event.applicant, it)
        }
    }
}
