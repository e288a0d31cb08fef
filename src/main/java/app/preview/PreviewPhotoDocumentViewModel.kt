package app.preview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import api.SdkRepository
import app.applicant2.UploadDocumentUseCase
import app.domain.GetApplicantUseCase
import app.domain.GetConfigUseCase
import app.domain.SendLogUseCase
import app.form2.ConsumableEvent
import app.identity2.Applicant
import app.identity2.DocumentInfo
import app.identity2.IdentitySide
import app.identity2.LogLevel
import app.identity2.MrtdDocument
import app.ui2.BitmapProcessor
import com.google.gson.Gson
import com.ixrevan.sns.core.data.model.Document
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import screen.preview.BaseViewModel
import util.either.Either

/**
 * The photo step of a document: the picker is asked for each side in turn (front, then back when
 * the applicant says the document has one), the picked photo is shown, and Continue uploads the
 * document's photos, and the uploaded document goes to the chip read or on; Retake asks the
 * picker again for the side on screen.
 */
open class PreviewPhotoDocumentViewModel(
    getConfig: GetConfigUseCase,
    getApplicant: GetApplicantUseCase,
    savedStateHandle: SavedStateHandle,
    stateSink: SdkRepository,
    val uploadDocument: UploadDocumentUseCase,
    val sendLogUseCase: SendLogUseCase,
    val gson: Gson,
    val bitmapProcessor: BitmapProcessor,
) : BaseViewModel(savedStateHandle, getConfig, getApplicant, stateSink) {

    /** What the picker is asked for: the document, its side, and the session's applicant. */
    class PickRequest(
        val document: Document,
        val side: IdentitySide?,
        val applicant: Applicant,
        val isSelfieFlow: Boolean,
        val galleryAvailable: Boolean,
        val onlyIdDoc: String?,
    )

    /** True while a picked photo is on screen (the preview's content). */
    val screenEvent = MutableLiveData(false)

    /** Whether the host's controls are enabled. */
    val docTypes = MutableLiveData<Boolean>()

    /** A photo and the turn it is shown at. */
    class PhotoResult(@JvmField val bitmap: Bitmap? = null, @JvmField val rotation: Int = 0)

    /** A warning (or, when [isError], an error) about the document, with the document types its message names. */
    class WarningState(
        @JvmField val message: CharSequence,
        @JvmField val isError: Boolean,
        @JvmField val documentType: String,
        @JvmField val docTypes: List<String>,
    )

    /** A warning about the picked document, shown in the bottom sheet. */
    val docTypesUpdate = MutableLiveData<WarningState?>()

    val doubleSidePrompt = MutableLiveData<ConsumableEvent<Any>>()
    val pickPhotoDocument = MutableLiveData<ConsumableEvent<PickRequest>>()
    val pickSelfieWithDocument = MutableLiveData<ConsumableEvent<PickRequest>>()
    /** The picked photo, decoded for the preview. */
    val nfcState = MutableLiveData<PhotoResult?>()

    /** A chip document to read before it is sent. */
    val nfcStateUpdate = MutableLiveData<MrtdDocument?>()
    val rotationButtonsVisible = MutableLiveData(false)
    val poweredByVisible = MutableLiveData(true)

    /** A warning the service gave for the document; Continue stays hidden while it is there. */
    @JvmField
    val pendingWarning = MutableLiveData<String?>()

    /** The photos picked so far, one per side. */
    val picked = mutableListOf<DocumentInfo>()

    private var side: IdentitySide = IdentitySide.Front

    val document: Document get() = currentDoc

    /** Loads the configuration and the applicant; populateFields then asks for the first photo. */
    fun start() = loadConfig()

    override fun populateFields(reload: Boolean) {
        loading.value = false
        pick()
    }

    /** Asks the picker for the current side (the selfie set asks for a selfie with the document). */
    fun pick() {
        val request = PickRequest(currentDoc, side, applicant, currentDoc.type.e(), true, null)
        if (currentDoc.type.e()) pickSelfieWithDocument.value = ConsumableEvent(request)
        else pickPhotoDocument.value = ConsumableEvent(request)
    }

    /**
     * The picker's result: null when it was left without a photo; then the side's photo, else the last photo taken, shows
     * again with its side on screen, and with none the host opens the step again from its start
     * (its intro).
     */
    fun onDocumentPicked(info: DocumentInfo?) {
        if (info == null) {
            val last = picked.lastOrNull { it.side == side } ?: picked.lastOrNull()
            if (last == null) {
                screenEvent.value = false
                documentEvent.post(ConsumableEvent(currentDoc))
            } else {
                side = last.side ?: side
                show(last)
            }
            return
        }
        picked.removeAll { it.side == (info.side ?: side) }
        picked += info.copy(side = info.side ?: side)
        show(info)
    }

    private fun show(info: DocumentInfo) {
        viewModelScope.launch {
            nfcState.value = PhotoResult(info.document?.let { withContext(Dispatchers.IO) { BitmapFactory.decodeFile(it.path) } })
            screenEvent.value = true
        }
    }

    /** Retake (the error's button): the picker again for the side on screen; its photo stays until a new one comes. */
    fun onButtonClicked() {
        screenEvent.value = false
        pick()
    }

    /** Continue despite the warning: the document is taken as it is. */
    fun confirmDocument(document: Document) = submit(false)

    /** Retake (the preview's and the warning's button): the picker again for the side on screen. */
    fun submit() = onButtonClicked()

    /**
     * Continue: after the front side the applicant is asked whether the document has a back side
     * (unless [skipBack]); then the document's photos go to the service.
     */
    fun submit(skipBack: Boolean) {
        if (!skipBack && side == IdentitySide.Front && !currentDoc.type.e()) {
            doubleSidePrompt.value = ConsumableEvent(Unit)
            return
        }
        screenEvent.value = false
        loading.value = true
        viewModelScope.launch {
            when (val result = uploadDocument.upload(UploadDocumentUseCase.UploadDocumentParams(currentDoc, requiredType(), picked.toList()))) {
                is Either.Left -> {
                    sendLogUseCase(SendLogUseCase.LogInput(LogLevel.Error, result.error, "Can't upload document"))
                    errorEvent.value = ConsumableEvent(result.error)
                    screenEvent.value = true
                }
                is Either.Right -> {
                    submitted.value = true
                    successEvent.value = ConsumableEvent(Unit)
                    // The screen hands it on: to the chip read where the device has NFC on, else the flow goes on.
                    val uploaded = result.value.firstOrNull()
                    nfcStateUpdate.value = MrtdDocument(applicant.id, currentDoc, requiredType(), currentDoc.country, uploaded?.mrtdSeed, uploaded?.imageId)
                }
            }
            loading.value = false
        }
    }

    /** The document type the service takes for the set: the first of the applicant's set. */
    protected open fun requiredType(): String? = applicant.getDocSetDocuments(currentDoc.type).firstOrNull()?.value

    /** The answer to "does the document have a back side?". */
    fun onDoubleSideAnswer(hasBack: Boolean) {
        if (hasBack) {
            side = IdentitySide.Back
            screenEvent.value = false
            pick()
        } else submit(true)
    }
}
