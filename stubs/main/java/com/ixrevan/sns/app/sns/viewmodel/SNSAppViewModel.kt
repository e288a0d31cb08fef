// Stand-in for the identity-verification SDK's flow model (the SDK is a third-party verification
// service that no package registry serves), with the members the SDK's flow steps (OnLoad,
// MoveToNextDocument, MoveToApplicantStatus, OnDocumentClicked) call: it prepares the session
// (OnLoad), walks the applicant's required documents in order (the next one not yet submitted is
// shown, its intro first), and once all are submitted loads the applicant's status. Failures go to
// errorLiveData for the host's error screens.
package app.sns.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.applicant2.GetApplicantDataUseCase
import app.applicant2.GetApplicantInfoUseCase
import app.applicant2.GetRequiredDocumentsUseCase
import app.domain.GetAgreementUseCase
import app.domain.GetApplicantUseCase
import app.domain.GetConfigUseCase
import app.domain.GetStringResourcesUseCase
import app.domain.SendLogUseCase
import app.identity2.Agreement
import app.identity2.AppConfig
import com.ixrevan.sns.core.data.model.Document
import java.util.Locale
import kotlinx.coroutines.launch
import step.SnsStepValidator.Steps.SnsStepData
import util.either.Either

internal class SNSAppViewModel(
    private val handle: SavedStateHandle,
    val getApplicantInfoUseCase: GetApplicantInfoUseCase,
    val getApplicantUseCase: GetApplicantUseCase,
    val getRequiredDocumentsUseCase: GetRequiredDocumentsUseCase,
    val getApplicantDataUseCase: GetApplicantDataUseCase,
    val getStringResourcesUseCase: GetStringResourcesUseCase,
    val getAgreementUseCase: GetAgreementUseCase,
    val getConfigUseCase: GetConfigUseCase,
    val sendLogUseCase: SendLogUseCase,
    val settings: SharedPreferences,
    val storage: MutableMap<String, Any>,
    val locale: Locale,
) : ViewModel() {

    val stringsLiveData = MutableLiveData<Map<String, String>>()
    val sdkDictLiveData = MutableLiveData<Map<String, Map<String, String>>>()
    val agreementLiveData = MutableLiveData<Agreement>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val busyLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<Exception>()

    /** The step the host is to show (its intro once, then the step itself). */
    val stepLiveData = MutableLiveData<SnsStepData>()

    /** The session's configuration, once prepared. */
    val configLiveData = MutableLiveData<AppConfig>()

    /** The applicant with its documents, once all of them are submitted. */
    val applicantStatusLiveData = MutableLiveData<GetApplicantDataUseCase.ApplicantData>()

    var selectedDocument: Document? = null
        private set

    fun onLoad() {
        viewModelScope.launch {
            setLoading(true)
            OnLoad(this@SNSAppViewModel).run()
            if (storage[KEY_SDK_PREPARED] == true) {
                (getConfigUseCase(GetConfigUseCase.Params()) as? Either.Right)?.let { configLiveData.value = it.value }
            }
        }
    }

    /** A step was done (its documents sent): on to the next one. */
    fun onStepCompleted() {
        viewModelScope.launch { MoveToNextDocument(this@SNSAppViewModel, true).run() }
    }

    fun onDocumentClicked(document: Document) {
        viewModelScope.launch { OnDocumentClicked(document, this@SNSAppViewModel).run() }
    }

    fun handleError(error: Exception) {
        setLoading(false)
        errorLiveData.value = error
    }

    fun setLoading(loading: Boolean) {
        loadingLiveData.value = loading
    }

    fun setBusy(busy: Boolean) {
        busyLiveData.value = busy
    }

    /** An action's flow starts at its first required document. */
    suspend fun startFlow(config: AppConfig) {
        configLiveData.value = config
        moveToNextDocument(true)
    }

    /** The first required document not yet submitted, or the applicant's status when none is left. */
    suspend fun moveToNextDocument(inProgress: Boolean) {
        setLoading(inProgress)
        when (val documents = getRequiredDocumentsUseCase(GetRequiredDocumentsUseCase.Params(force = true))) {
            is Either.Left -> handleError(documents.error)
            is Either.Right -> {
                val next = documents.value.orEmpty().firstOrNull { !it.isSubmitted }
                if (next == null) {
                    MoveToApplicantStatus(this, false).run()
                } else {
                    selectDocument(next)
                    openDocument(next)
                }
            }
        }
    }

    suspend fun loadApplicantStatus() {
        getApplicantDataUseCase.fetchApplicantData(true)
            .onSuccess { applicantStatusLiveData.value = it }
            .onFailure { handleError(it as Exception) }
    }

    fun selectDocument(document: Document) {
        selectedDocument = document
        handle[KEY_DOCUMENT] = document.type.value
    }

    fun openDocument(document: Document) {
        val scene = if (document.type.e()) "selfie" else "scan"
        stepLiveData.value = SnsStepData(document.type.value, scene, document.country, true, true)
        setLoading(false)
    }

    companion object {
        const val KEY_SDK_PREPARED = "KEY_SDK_PREPARED"
        private const val KEY_DOCUMENT = "sns_document"
    }
}
