/*
 * Creates a SelfieViewModel through the saved-state factory, wiring a fresh ConfigRepository and
 * GetConfigUseCase to the shared ErrorRepository and passing along its errs and errorFlow(). The
 * key, requested class and SavedStateHandle are not used, so every request yields a
 * SelfieViewModel cast to T.
 */
package app.selfie2

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.domain.ConfigRepository
import app.domain.GetConfigUseCase
import ui.ErrorRepository
import selfie.SelfieViewModel

class SelfieViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val errorRepository: ErrorRepository,
    defaultArgs: Bundle?,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    override fun <T : ViewModel> create(
        key: String, modelClass: Class<T>, handle: SavedStateHandle,
    ): T {
        return SelfieViewModel(
            configRepository = ConfigRepository(errRepo = errorRepository),
            getConfigUseCase = GetConfigUseCase(errorRepository),
            errs = errorRepository.errs,
            errorFlow = errorRepository.errorFlow()
        ) as T
    }
}
