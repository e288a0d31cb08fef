/*
 * Builds `MrtdReadViewModel` from a saved-state handle and dependencies taken from an
 * `ErrorRepository`. Each call to `create` assembles a new `ReadPassportUseCase` from the
 * repository's passport API, crypto provider and SDK repository.
 */
package app.allavo.read

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.savedstate.SavedStateRegistryOwner
import app.applicant2.ReadPassportUseCase
import ui.ErrorRepository

class MrtdReadViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val errorRepository: ErrorRepository,
    defaultArgs: Bundle?,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    /**
     * Ignores `key` and `modelClass` and always constructs a `MrtdReadViewModel`, then casts it to
     * the requested type.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T {
        return MrtdReadViewModel(
            savedState = handle,
            strings = errorRepository.textFormatter,
            repository = ReadPassportUseCase(
                passportApi = errorRepository.passportApi(),
                cryptoProvider = errorRepository.cryptoProvider(),
                sdkRepository = errorRepository.sdkRepository(),
            ),
            sdkRepository = errorRepository.sdkRepository(),
        ) as T
    }
}
