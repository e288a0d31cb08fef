/*
 * Holds selector screen state as StateFlows, and each one is mirrored as LiveData for the UI. A
 * failed country fetch is logged and posted to the inherited errors event instead of being
 * emitted.
 */
package app.view.clicks

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import api.SdkRepository
import app.domain.DocumentProvider
import app.domain.UploadUseCase
import app.form2.ConsumableEvent
import app.form2.FormViewModel
import images.ImageLoader.Header
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import logging.Logger

class SNSDocumentSelectorViewModel(
    val savedStateHandle: SavedStateHandle,
    val countryRepository: DocumentProvider,
    val uploadUseCase: UploadUseCase,
    val sdk: SdkRepository
) : FormViewModel(sdk) {
    val loadingFlow = MutableStateFlow(false)
    val loading = loadingFlow.asLiveData()

    /**
     * The fetch runs when the LiveData gets an active observer. On failure nothing is emitted, so
     * countries keeps no value.
     */
    val countries = flow {
        val result = countryRepository.getCountries()
        if (result.isFailure) {
            val exception = result.exceptionOrNull() as Exception
            Logger.logError(exception)
            errors.value = ConsumableEvent(exception)
        } else {
            emit(result.getOrNull())
        }
    }.asLiveData()

    /**
     * Holds a default UploadState until CountrySelectedCoroutine writes the upload result.
     */
    val resultFlow = MutableStateFlow(UploadUseCase.UploadState())
    val result = resultFlow.asLiveData()

    val selectedCountryFlow = MutableStateFlow<Header?>(null)
    val selectedCountry = selectedCountryFlow.asLiveData()


    /**
     * Reads the last emitted value without observing it. Before the first emission, or after a
     * failed fetch, it returns an empty list.
     */
    fun getCountryItems() = countries.value?.countries?.map {
        Header(it.key, it.value)
    } ?: emptyList()
}
