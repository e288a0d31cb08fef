/*
 * Starts status observation for the applicant status view model. It first schedules a status
 * refresh, then subscribes to the repository's status flow for the session's applicant. Each
 * emitted status string makes the view model handle success. A subscription call that throws is
 * logged and shown to the user as an error.
 */
package app.ui.status

import domain.logError
import kotlinx.coroutines.flow.FlowCollector

internal class EnableStatusObserverLambda(private val viewModel: ApplicantStatusViewModel) {

    suspend operator fun invoke() {
        viewModel.scheduleStatusRefresh()

        val session = viewModel.statusRepository
        // A failing subscription is logged and handed on as a failed Result
        val result = try {
            Result.success(session.repository.observeStatus(session.applicantId))
        } catch (e: Exception) {
            logError(session.logger, e)
            Result.failure(e)
        }

        // Only a throw from the observeStatus call itself is caught above, while exceptions raised
        // during collect reach the caller; collect suspends until the flow ends.
        result.fold(
            onSuccess = {
                it.collect(StatusCollector(viewModel))
            },
            onFailure = {
                viewModel.showError(it as Exception)
            },
        )
    }

    internal class StatusCollector(private val viewModel: ApplicantStatusViewModel) : FlowCollector<String> {

        override suspend fun emit(value: String) {
            // The emitted value is not read; only the arrival of an emission matters.
            viewModel.handleUseCaseSuccess()
        }
    }
}
