/*
 * Creates SNSAppViewModel instances for the saved-state ViewModel machinery, building every use
 * case from the single ErrorRepository along with its settings, storage and locale. The framework
 * calls create with a SavedStateHandle tied to the owner's registry, and passing null means no
 * default arguments are given.
 */
package app.sns.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.AbstractSavedStateViewModelFactory as a_2
import androidx.savedstate.SavedStateRegistryOwner as c_2
import app.applicant2.GetApplicantDataUseCase
import app.applicant2.GetApplicantInfoUseCase
import app.applicant2.GetRequiredDocumentsUseCase
import app.domain.GetAgreementUseCase
import app.domain.GetApplicantUseCase
import app.domain.GetConfigUseCase
import app.domain.GetStringResourcesUseCase
import app.domain.SendLogUseCase
import ui.ErrorRepository

class ViewModelFactory(owner: c_2, val dependencies: ErrorRepository) : a_2(owner,
    null) {

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // Whatever modelClass is asked for, a new SNSAppViewModel with fresh use cases is built
        // and cast to T without a check.
        return SNSAppViewModel(
            handle,
            GetApplicantInfoUseCase(dependencies),
            GetApplicantUseCase(dependencies),
            GetRequiredDocumentsUseCase(dependencies),
            GetApplicantDataUseCase(dependencies),
            GetStringResourcesUseCase(dependencies),
            GetAgreementUseCase(dependencies),
            GetConfigUseCase(dependencies),
            SendLogUseCase(dependencies),
            dependencies.getSettings(),
            dependencies.getStorage(),
            dependencies.getLocale()
        ) as T
    }
}
