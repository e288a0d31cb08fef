package videoselfie

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.applicant2.UploadDocumentUseCase
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.remote.RemoteIdDoc
import java.io.File
import util.either.Either

/**
 * The video-selfie step: the recorded clip, the phrase the user reads in it, and the clip's upload
 * to the service as the step's document. Without a clip or phrase the step falls back.
 */
class VideoSelfieViewModel(
    val document: Document,
    val uploadUseCase: UploadDocumentUseCase
) : ViewModel() {

    @JvmField
    val recordedFile = MutableLiveData<File?>()

    @JvmField
    var phrase: String? = null

    @JvmField
    val uploading = MutableLiveData(false)
    val fallbackMode = MutableLiveData(false)
    val uploadResult = MutableLiveData<Either<Exception, List<RemoteIdDoc>>>()

    fun setFallbackMode(fallback: Boolean) {
        fallbackMode.value = fallback
    }
}
