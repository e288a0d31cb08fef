/*
 * Builds CheckVerificationCodeViewModel instances for a saved-state owner. It wires in the
 * repository, a StatusHandler and a RequestCodeUseCase, all taken from the same ErrorRepository
 * component.
 */
package app.status

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.applicant2.RequestCodeUseCase
import app.applicant2.StatusHandler
import ui.ErrorRepository

class CheckVerificationCodeViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val component: ErrorRepository,
    defaultArgs: Bundle?,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    /**
     * Ignores the key, modelClass and saved-state handle. Callers must request
     * CheckVerificationCodeViewModel or one of its supertypes for the unchecked cast to hold.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        val repo = component.repository()
        @Suppress("UNCHECKED_CAST")
        return CheckVerificationCodeViewModel(
            repo,
            StatusHandler(component),
            RequestCodeUseCase(component)
        ) as T
    }
}
