// Stand-in for the identity-verification SDK's factory of the document selector step model (the SDK
// is a third-party verification service that no package registry serves): the model over the
// session's use cases, as the photo step's factory builds its own.
package ui.document

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.applicant2.UploadDocumentUseCase
import app.domain.GetApplicantUseCase
import app.domain.GetConfigUseCase
import app.domain.SendLogUseCase
import ui.ErrorRepository

class DocumentSelectorViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val component: ErrorRepository,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        DocumentSelectorViewModel(GetConfigUseCase(component), GetApplicantUseCase(component), handle, UploadDocumentUseCase(component), SendLogUseCase(component), component.sdkRepository, component.gson(), component.bitmapProcessor.value) as T
}
