/*
 * Builds SendVerificationViewModel for a saved-state owner. It creates a code-request use case and
 * a document provider from the data, common and settings repositories that the error repository
 * hands out.
 */
package app.status

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.applicant2.RequestCodeUseCase
import app.domain.DocumentProvider
import ui.ErrorRepository

class VerificationViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val errorRepository: ErrorRepository,
    defaultArgs: Bundle?
) :
    AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * Every call builds a new instance, whatever modelClass is, and casts it to T.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        return SendVerificationViewModel(
            RequestCodeUseCase(errorRepository),
            errorRepository.dataRepository(),
            DocumentProvider(
                errorRepository.dataRepository(),
                errorRepository.commonRepository(),
                errorRepository.settingsRepository()
            )
        ) as T
    }
}
