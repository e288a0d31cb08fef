/*
 * Subclasses the photo document preview view model and forwards every dependency unchanged. The
 * arguments are reordered so that the repository comes fourth.
 */
package preview

import androidx.lifecycle.SavedStateHandle
import api.SdkRepository
import app.applicant2.UploadDocumentUseCase
import app.domain.GetApplicantUseCase
import app.domain.GetConfigUseCase
import app.domain.SendLogUseCase
import app.preview.PreviewPhotoDocumentViewModel
import app.ui2.BitmapProcessor
import com.google.gson.Gson
import logging.Logger

class PreviewCommonDocumentViewModel(
    getConfig: GetConfigUseCase,
    getApplicant: GetApplicantUseCase,
    savedStateHandle: SavedStateHandle,
    uploadDocument: UploadDocumentUseCase,
    sendLog: SendLogUseCase,
    stateSink: SdkRepository,
    gson: Gson,
    bitmapProcessor: BitmapProcessor
) : PreviewPhotoDocumentViewModel(
    getConfig,
    getApplicant,
    savedStateHandle,
    stateSink,
    uploadDocument,
    sendLog,
    gson,
    bitmapProcessor
) {

    /**
     * This block runs after the superclass has been constructed, so start sees a fully built base
     * object. It logs the creation first and then calls start once for each instance.
     */
    init {
        Logger.log("Preview Common Document is created")
        start()
    }
}
