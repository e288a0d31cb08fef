// Stand-in for the identity-verification SDK's document selector model (the SDK is a third-party
// verification service that no package registry serves): the countries data of the applicant, the
// countries as list items (code and name), sorted by name, and whether the selector is loading.
package app.view.clicks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.domain.DocumentResult
import images.ImageLoader
import kotlinx.coroutines.flow.MutableStateFlow
import media.CountryCatalog

class DocumentSelectorViewModel : ViewModel() {
    @JvmField
    val countries = MutableLiveData<DocumentResult?>()

    val loadingFlow = MutableStateFlow(false)

    fun getCountryItems(): List<ImageLoader.Header> =
        countries.value?.countries.orEmpty().map { CountryCatalog.Item(it.key, it.value) }.sortedBy { it.name }
}
