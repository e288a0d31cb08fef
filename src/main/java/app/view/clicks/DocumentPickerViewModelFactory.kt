/*
 * Builds the photo document picker view model from saved-state arguments. The same ErrorRepository
 * supplies the use cases, Gson and the SDK repository.
 */
package app.view.clicks

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.domain.ApplicantDataSource
import app.domain.GetConfigUseCase
import app.domain.SendLogUseCase
import app.identity2.Applicant
import app.identity2.IdentitySide
import com.ixrevan.sns.core.data.model.DocumentType
import ui.ErrorRepository

class DocumentPickerViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val dependencies: ErrorRepository,
    defaultArgs: Bundle? = null

) :
    AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * The key and modelClass are not used. Every request returns a PhotoDocumentPickerViewModel
     * through an unchecked cast to T, so asking for another class fails where the result is used,
     * not here.
     */
    override fun <T : ViewModel?> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // The handle must hold an Applicant under EXTRA_APPLICANT. The side string is matched
        // against each IdentitySide value, and a missing or unmatched string gives a null side.
        return PhotoDocumentPickerViewModel(
            handle.get<Any>("EXTRA_APPLICANT") as Applicant,
            DocumentType.fromName(handle.get<String>("EXTRA_DOCUMENT_TYPE")),
            handle.get<String>("EXTRA_ONLY_ID_DOC"),
            handle.get<String>("EXTRA_DOCUMENT_SIDE").let { value ->
                IdentitySide.values().firstOrNull { it.value == value }
            },
            ApplicantDataSource(dependencies),
            SendLogUseCase(dependencies),
            GetConfigUseCase(dependencies),
            dependencies.gson,
            dependencies.sdk
        ) as T
    }

}
