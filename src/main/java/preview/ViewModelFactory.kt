/*
 * A saved-state view model factory that builds a PreviewCommonDocumentViewModel from one
 * ErrorRepository. Each of the four use cases wraps that repository, and its sdkRepository, gson
 * and bitmapProcessor value supply the remaining arguments.
 */
package preview

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.domain.GetApplicantUseCase
import app.domain.GetConfigUseCase
import app.applicant2.UploadDocumentUseCase
import app.domain.SendLogUseCase
import ui.ErrorRepository

class ViewModelFactory(
    owner: SavedStateRegistryOwner,
    val component: ErrorRepository,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // The same model type is returned whatever modelClass requests. The handle is created by
        // the base factory from the owner's saved-state registry and defaultArgs.
        return PreviewCommonDocumentViewModel(GetConfigUseCase(component), GetApplicantUseCase(component), handle, UploadDocumentUseCase(component), SendLogUseCase(component), component.sdkRepository, component.gson(), component.bitmapProcessor.value) as T
    }
}
