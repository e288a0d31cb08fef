// Stand-in for the identity-verification SDK's video-selfie model (the SDK is a third-party
// verification service that no package registry serves), written from the video selfie's calls
// (SNSVideoSelfieActivity, its factory and SetPhraseCoroutine): the phrase to read aloud is shown; once
// the camera may run, the countdown starts (Activated); at Recording the clip is written to a new file
// until the stop (the button or the time limit), then Finishing; the activity then hands the file and
// the phrase back as its result and finishes.
package selfie

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import api.SdkRepository
import app.domain.ConfigRepository
import app.domain.GetConfigUseCase
import app.form2.ConsumableEvent
import app.ui2.ResourceText
import java.io.File

class SelfieViewModel(
    val configRepository: ConfigRepository,
    val getConfigUseCase: GetConfigUseCase,
    val errs: SdkRepository,
    val errorFlow: MutableLiveData<ConsumableEvent<Exception>>,
) : ViewModel() {

    enum class State { Activated, Recording, Finishing }

    class Result(val file: File, val phrase: String)

    /** The phrase shown to be read aloud. */
    class UiState(private val text: MutableLiveData<String>) {
        fun set(phrase: String) {
            text.value = phrase
        }
    }

    val screenEvents = MutableLiveData<String>()
    val uiState = UiState(screenEvents)
    val state = MutableLiveData<ConsumableEvent<State>>()
    val recordVideo = MutableLiveData<ConsumableEvent<File>>()
    val stopVideo = MutableLiveData<ConsumableEvent<Any>>()
    val result = MutableLiveData<ConsumableEvent<Result>>()
    val finishEvent = MutableLiveData<ConsumableEvent<Any>>()

    /** The service's texts of the session, by key. */
    val resources: Map<String, String> get() = ResourceText.s

    var phrase: String? = null
    var videoFile: File? = null
        private set

    private var started = false

    // The activity moves the state to Recording when its countdown ends: the clip starts then.
    private val recording = Observer<ConsumableEvent<State>> { event ->
        if (event?.peek() == State.Recording && videoFile == null) {
            videoFile = File.createTempFile("sns_video_selfie", ".mp4").also { recordVideo.value = ConsumableEvent(it) }
        }
    }

    init {
        state.observeForever(recording)
    }

    /** Called on each start while the camera may run: the countdown starts once. */
    fun onPermissionsGranted() {
        if (started) return
        started = true
        state.value = ConsumableEvent(State.Activated)
    }

    fun stopRecording() {
        if (videoFile == null || state.value?.peek() == State.Finishing) return
        stopVideo.value = ConsumableEvent(Any())
        state.value = ConsumableEvent(State.Finishing)
    }

    override fun onCleared() {
        state.removeObserver(recording)
    }
}
