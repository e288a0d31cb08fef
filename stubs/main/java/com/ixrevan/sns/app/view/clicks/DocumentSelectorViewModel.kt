// Stand-in for the identity-verification SDK's document selector model (the SDK is a third-party
// verification service that no package registry serves): the countries data of the applicant, the
// countries as list items (code and name), sorted by name, whether the selector is loading, and the
// selected country with the document type picked for it.
package app.view.clicks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.domain.DocumentResult
import app.domain.SelectedCountry
import app.identity2.IdentityType
import images.ImageLoader
import kotlinx.coroutines.flow.MutableStateFlow
import media.CountryCatalog

class DocumentSelectorViewModel : ViewModel() {
    @JvmField
    val countries = MutableLiveData<DocumentResult?>()

    val loadingFlow = MutableStateFlow(false)

    /** The selected country and the document type picked for it (app/view/clicks/MultiClickListener kind 0). */
    @JvmField
    val result = MutableLiveData<SelectedCountry?>()

    @JvmField
    val selectedCountryFlow = MutableStateFlow<Pair<String, IdentityType>?>(null)

    fun getCountryItems(): List<ImageLoader.Header> =
        countries.value?.countries.orEmpty().map { CountryCatalog.Item(it.key, it.value) }.sortedBy { it.name }
}
