/*
 * Builds the selfie step as a saved-state ViewModel. create ignores key and modelClass and calls
 * c, which reads the applicant and document type extras from the handle. c then creates new data
 * source and use case objects around the single ErrorRepository and passes them, with its gson and
 * sdkRepository, to SelfiePickerStep.
 */
package app.selfie

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.domain.ApplicantDataSource
import app.domain.GetConfigUseCase
import app.domain.SendLogUseCase
import app.identity2.Applicant
import com.ixrevan.sns.core.data.model.DocumentType
import ui.ErrorRepository

class SelfieStepViewModelFactory(owner: SavedStateRegistryOwner, val sdkErrorRepository: ErrorRepository, defaultArgs: Bundle?) :
        AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // The cast is unchecked, so a caller asking for another class still receives
        // SelfiePickerStep and fails only where it uses it.
        @Suppress("UNCHECKED_CAST")
        return c(handle) as T
    }

    fun c(handle: SavedStateHandle): ViewModel {
        // Throws if EXTRA_APPLICANT is absent or is not an Applicant.
        val applicant = handle.get<Any>("EXTRA_APPLICANT") as Applicant
        val documentType = DocumentType.b.a(handle.get<String>("EXTRA_DOCUMENT_TYPE"))
        val applicantDataSource = ApplicantDataSource(sdkErrorRepository)
        val sendLogUseCase = SendLogUseCase(sdkErrorRepository)
        val getConfigUseCase = GetConfigUseCase(sdkErrorRepository)
        return SelfiePickerStep(applicant, documentType, applicantDataSource, sendLogUseCase, getConfigUseCase, sdkErrorRepository.gson, sdkErrorRepository.sdkRepository)
    }

}
