// Stand-in for the identity-verification SDK's document selector step model (the SDK is a third-party
// verification service that no package registry serves): once the configuration and the applicant are
// loaded, the step asks for the selector (the applicant and the step's document set); the country and
// the ID document chosen there are kept and the photo picker is asked for that document, as the photo
// step does; a selector left without a choice is taken as a picker left without a photo.
package ui.document

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import api.SdkRepository
import app.applicant2.UploadDocumentUseCase
import app.domain.GetApplicantUseCase
import app.domain.GetConfigUseCase
import app.domain.SendLogUseCase
import app.form2.ConsumableEvent
import app.identity2.Applicant
import app.preview.PreviewPhotoDocumentViewModel
import app.ui2.BitmapProcessor
import com.google.gson.Gson

class DocumentSelectorViewModel(
    getConfig: GetConfigUseCase,
    getApplicant: GetApplicantUseCase,
    savedStateHandle: SavedStateHandle,
    uploadDocument: UploadDocumentUseCase,
    sendLog: SendLogUseCase,
    stateSink: SdkRepository,
    gson: Gson,
    bitmapProcessor: BitmapProcessor
) : PreviewPhotoDocumentViewModel(getConfig, getApplicant, savedStateHandle, stateSink, uploadDocument, sendLog, gson, bitmapProcessor) {

    /** What the selector is opened with: the applicant and the step's document set. */
    class Selection(val applicant: Applicant, val documentType: String)

    val selectionEvent = MutableLiveData<ConsumableEvent<Selection>>()

    /** The country and the ID document type chosen in the selector. */
    var countryCode: String? = null
        private set
    var idDocType: String? = null
        private set

    init {
        start()
    }

    override fun populateFields(reload: Boolean) {
        loading.value = false
        selectionEvent.value = ConsumableEvent(Selection(applicant, currentDoc.type.value))
    }

    fun selectDocument(countryCode: String, documentType: String) {
        this.countryCode = countryCode
        idDocType = documentType
        currentDoc = currentDoc.copy(country = countryCode)
        pick()
    }

    /** The document type the photos go up as: the one chosen in the selector. */
    override fun requiredType(): String? = idDocType ?: super.requiredType()

    /** The selector was left without a choice: when [cancelled], as a picker left without a photo. */
    fun cancelSelection(cancelled: Boolean) {
        loading.value = false
        if (cancelled) onDocumentPicked(null)
    }
}
