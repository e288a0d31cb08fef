// Stand-in for the identity-verification SDK's base model of a document step (the SDK is a
// third-party verification service that no package registry serves): the step's document (the
// document-set type under "arg_document"), the session's configuration and applicant, loaded once
// and then handed to the step's populateFields, and the step's loading, result and error events.
package screen.preview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import api.SdkRepository
import app.core.BaseStatusViewModel
import app.domain.GetApplicantUseCase
import app.domain.GetConfigUseCase
import app.form2.ConsumableEvent
import app.identity2.AppConfig
import app.identity2.Applicant
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.DocumentType
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch
import util.either.Either

abstract class BaseViewModel(
    savedStateHandle: SavedStateHandle,
    val getConfigUseCase: GetConfigUseCase,
    val getApplicantUseCase: GetApplicantUseCase,
    sdkRepository: SdkRepository,
) : BaseStatusViewModel(sdkRepository) {

    /** The step's document: its set, and the country once one is chosen. */
    var currentDoc = Document(savedStateHandle.get<DocumentType>(ARG_DOCUMENT)!!, null)
        protected set

    var appConfig: AppConfig? = null
        private set

    val applicantHolder = AtomicReference<Applicant>()
    val applicant: Applicant get() = applicantHolder.get()

    val loading = MutableLiveData(true)
    val loaded = MutableLiveData(false)
    val submitted = MutableLiveData(false)
    val events = MutableLiveData<ConsumableEvent<Any>>()
    val errorEvent = MutableLiveData<ConsumableEvent<Exception>>()
    val successEvent = MutableLiveData<ConsumableEvent<Any>>()
    val retryEvent = MutableLiveData<ConsumableEvent<Any>>()
    val visibleEvent = MutableLiveData<ConsumableEvent<Boolean>>()

    /** Fills the step's fields from the loaded configuration and applicant. */
    abstract fun populateFields(reload: Boolean)

    fun loadConfig() {
        viewModelScope.launch {
            loading.value = true
            when (val config = getConfigUseCase(GetConfigUseCase.Params())) {
                is Either.Left -> return@launch fail(config.error)
                is Either.Right -> appConfig = config.value
            }
            when (val applicant = getApplicantUseCase(GetApplicantUseCase.Params())) {
                is Either.Left -> return@launch fail(applicant.error)
                is Either.Right -> applicantHolder.set(applicant.value)
            }
            populateFields(false)
        }
    }

    private fun fail(error: Exception) {
        errorEvent.value = ConsumableEvent(error)
        loading.value = false
    }

    companion object {
        const val ARG_DOCUMENT = "arg_document"
    }
}
