/*
 * Builds the applicant status view model through the saved-state factory base, taking everything
 * from one shared dependencies object. Each create call builds new applicant-data, session,
 * config, log and agreement use cases from that object. The handlers, error handler, applicant and
 * status repository are passed on from it unchanged.
 */
package app.ui.status

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.applicant2.ApplicantSession
import app.applicant2.GetApplicantDataUseCase
import app.domain.GetConfigUseCase
import app.domain.SendAgreementUseCase
import app.domain.SendLogUseCase
import ui.ErrorRepository as Dependencies

internal class SNSApplicantStatusViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val dependencies: Dependencies,
    defaultArgs: Bundle?,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // The unchecked cast to T holds only when the requested model class is
        // ApplicantStatusViewModel or one of its supertypes.
        return ApplicantStatusViewModel(
            dependencies.handlers,
            dependencies.errorHandler,
            GetApplicantDataUseCase(dependencies),
            ApplicantSession(dependencies),
            GetConfigUseCase(dependencies),
            ApplicantStatusParams(
                SendLogUseCase(dependencies),
                SendAgreementUseCase(dependencies),
                dependencies.applicant,
            ),
            dependencies.statusRepository,
        ) as T
    }
}
