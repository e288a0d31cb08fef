/*
 * Creates an ErrorViewModel with the SDK repository taken from the given ErrorRepository. It
 * ignores the key, the requested class and the SavedStateHandle, so it builds an ErrorViewModel
 * whatever class is asked for.
 */
package errorscreen

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import ui.ErrorRepository

class ErrorViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val repository: ErrorRepository,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    override fun <VM : ViewModel> create(key: String, modelClass: Class<VM>, handle: SavedStateHandle): VM {
        return ErrorViewModel(repository.getSdkRepository()) as VM
    }
}
