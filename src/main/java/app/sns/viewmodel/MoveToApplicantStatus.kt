/*
 * Reloads the applicant status through the view model, calling setBusy with inProgress before the
 * load and setLoading with it after.
 */
package app.sns.viewmodel

internal class MoveToApplicantStatus(
    private val viewModel: SNSAppViewModel,
    private val inProgress: Boolean
) {

    suspend fun run() {
        viewModel.setBusy(inProgress)
        viewModel.loadApplicantStatus()
        viewModel.setLoading(inProgress)
    }
}
