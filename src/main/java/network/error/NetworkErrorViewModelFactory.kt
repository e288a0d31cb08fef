/*
 * Builds NetworkErrorViewModelHolder instances from the error repository's sdkRepository, using
 * the saved-state factory base so that the view model is tied to the given owner and default
 * arguments.
 */
package network.error

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import androidx.lifecycle.SavedStateHandle
import ui.ErrorRepository

internal class NetworkErrorViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val provider: ErrorRepository,
    defaultArgs: Bundle?,
) : AbstractSavedStateViewModelFactory(
    owner,
    defaultArgs
) {
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Every request yields this holder whatever modelClass is asked for; key and handle are
        // not used.
        return NetworkErrorViewModelHolder(
            provider.sdkRepository,
        ) as T
    }
}
