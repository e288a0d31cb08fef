/*
 * Creates the document selector view model, building its country provider and upload use case from
 * one ErrorRepository.
 */
package app.view.clicks

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.domain.DocumentProvider
import app.domain.UploadUseCase
import ui.ErrorRepository

internal class SelectorViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val dependencies: ErrorRepository,
    defaultArgs: Bundle? = null

) :
    AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * The key and modelClass are ignored, and every request returns SNSDocumentSelectorViewModel
     * through an unchecked cast to T. The handle is passed on as it is, so
     * CountrySelectedCoroutine reads its upload parameters from this saved state.
     */
    override fun <T : ViewModel?> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {


        return SNSDocumentSelectorViewModel(
            handle,
            DocumentProvider(
                dependencies.sdk,
                dependencies.gson,
                dependencies.client
            ),
            UploadUseCase(dependencies),
            dependencies.sdk
        ) as T
    }

}
