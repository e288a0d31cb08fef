/*
 * Supplies ApplicantDataViewModel instances to the saved-state ViewModel machinery. Each one gets
 * the SavedStateHandle passed to create, plus config, applicant and upload use cases built from
 * the single ErrorRepository held by the factory.
 */
package app.applicant

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.applicant2.UploadApplicantDataUseCase
import app.domain.GetApplicantUseCase
import app.domain.GetConfigUseCase
import ui.ErrorRepository

internal class ApplicantDataViewModelFactory(
    savedStateRegistryOwner: SavedStateRegistryOwner,
    private val dependencies: ErrorRepository,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, defaultArgs) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Every call builds new use case objects, which share only the dependencies object and
        // whatever getSdkRepository hands back.
        val viewModel = ApplicantDataViewModel(
            savedStateHandle = handle,
            getConfig = GetConfigUseCase(dependencies),
            getApplicant = GetApplicantUseCase(dependencies),
            sdkRepository = dependencies.getSdkRepository(),
            repository = UploadApplicantDataUseCase(dependencies),
        )
        // The cast is unchecked, so an ApplicantDataViewModel is returned whatever modelClass asks
        // for.
        return viewModel as T
    }
}
