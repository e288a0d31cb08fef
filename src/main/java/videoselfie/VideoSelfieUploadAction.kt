package videoselfie

import app.applicant2.UploadDocumentUseCase
import app.identity2.DocumentInfo
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Uploads the recorded clip as the video-selfie step's document, labelled with the phrase read in
 * it (the shared ClickDispatcher's kind 6, launched in the view model's scope); the upload's result
 * ends the uploading state.
 */
class VideoSelfieUploadAction(
    private val viewModel: VideoSelfieViewModel,
    private val file: File,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val document = DocumentInfo(document = file, label = viewModel.phrase, type = viewModel.document.type.value)
        val params = UploadDocumentUseCase.UploadDocumentParams(viewModel.document, null, listOf(document))
        viewModel.uploadResult.value = viewModel.uploadUseCase.upload(params)
        viewModel.uploading.value = false
    }
}
