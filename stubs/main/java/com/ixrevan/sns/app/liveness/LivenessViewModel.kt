// Stand-in for the identity-verification SDK's face liveness view model (the SDK is a third-party
// verification service that no package registry serves), with the members the first commit's
// liveness files (LivenessEventHandler, RetryTimerTask, StateResetTask, EnqueueSegment,
// LivenessViewModelFactory) use. Each camera frame goes to the session's face analyzer; its result
// goes through LivenessEventHandler, which tells the screen where the face is and counts the frames
// with the face inside the frame. Once the required count of such frames is there, the last one is
// the selfie: it is uploaded to the service (ProfileLoader) and the step is done; a refused upload
// can be tried again.
package app.liveness

import android.graphics.ImageFormat
import android.graphics.RectF
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.SdkRepository
import app.domain.FaceAnalyzer
import app.domain.SendLogUseCase
import app.identity.IdentityStore
import app.identity2.LogLevel
import app.liveness.data.ProfileLoader
import app.liveness.data.StateMapper
import app.ui2.encodeJpeg
import com.google.gson.Gson
import java.util.Timer
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class LivenessViewModel(
    private val faceAnalyzer: FaceAnalyzer?,
    private val gson: Gson,
    private val stateMapper: StateMapper,
    private val profileLoader: ProfileLoader,
    private val identityStore: IdentityStore,
    private val sdkRepository: SdkRepository,
    private val flowName: String?,
    private val sendLogUseCase: SendLogUseCase,
) : ViewModel() {

    /** A LiveData that takes values from any thread (the timers post from their own). */
    class Events<T> : MutableLiveData<T>() {
        fun post(value: T) = if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }

    /** Where the face is on the last frame. */
    sealed class Output {
        object NoFace : Output()
        object MultipleFaces : Output()
        class PartialFace(val bounds: RectF) : Output()
        class FaceDetected(val bounds: RectF) : Output()
    }

    /** Where the face is, as the liveness screen's face frame shows it. */
    sealed class FaceState {
        class Missing : FaceState()
        class Misplaced(@JvmField val bounds: RectF) : FaceState()
        object Lost : FaceState()
        class Detected(@JvmField val bounds: RectF) : FaceState()
    }

    sealed class Action {
        class Progress(val progress: Float) : Action()
        /** The check has had its frames for a while: the seconds it has left before it starts over. */
        class Timer(val timeLeft: Long) : Action()
        object Reset : Action()
    }

    sealed class Result {
        object Idle : Result()
        object Processing : Result()
        object Uploaded : Result()
        class Failed(val message: String) : Result()
    }

    @JvmField var successCount = 0
    @JvmField var requiredCount = REQUIRED_FRAMES
    @JvmField var nextAlignTime = 0L
    @JvmField var nextFrameTime = 0L
    @JvmField var isRunning = false
    @JvmField var timeoutTimer: Timer? = null
    @JvmField var retryTimer: Timer? = null
    @JvmField var timeLeft = 2L
    @JvmField val uiEvents = Events<Output>()
    @JvmField val events = Events<Action>()

    /** Each frame the handler passes on (the image, its size, and OK or NOT_ALIGNED). */
    val segmentFlow = MutableSharedFlow<Triple<FaceAnalyzer.FrameInput, FaceAnalyzer.Size, String>>(extraBufferCapacity = 16)

    val result = MutableLiveData<Result>(EMPTY_STATE)

    private var accepted = 0

    init {
        viewModelScope.launch {
            segmentFlow.collect { (frame, _, kind) ->
                if (kind == "OK" && ++accepted == requiredCount) upload(frame)
            }
        }
    }

    /** The camera is on: frames with the face inside the frame count from now. */
    fun start() {
        isRunning = true
    }

    /** A camera frame (NV21) and the rotation that turns it upright; the camera runs until the selfie is uploaded. */
    fun analyze(data: ByteArray, width: Int, height: Int, rotation: Int) {
        if (result.value == Result.Uploaded) return
        val handler = LivenessEventHandler(this)
        faceAnalyzer?.detect(FACE_BOUNDS, rotation, ImageFormat.NV21, width, height, data) { handler.invoke(it) }
    }

    /** The check starts over. */
    fun reset() {
        timeoutTimer?.cancel()
        retryTimer?.cancel()
        timeoutTimer = null
        retryTimer = null
        successCount = 0
        accepted = 0
        if (result.value != Result.Uploaded) result.value = Result.Idle
    }

    private fun upload(frame: FaceAnalyzer.FrameInput) {
        result.value = Result.Processing
        val jpeg = encodeJpeg(frame, 90).bytes
        viewModelScope.launch {
            result.value = try {
                profileLoader.upload(identityStore.applicantId, jpeg)
                isRunning = false
                Result.Uploaded
            } catch (e: Exception) {
                sendLogUseCase(SendLogUseCase.LogInput(LogLevel.Error, e, "The selfie could not be uploaded"))
                Result.Failed(e.message.orEmpty())
            }
        }
    }

    override fun onCleared() {
        timeoutTimer?.cancel()
        retryTimer?.cancel()
    }

    companion object {
        /** Frames with the face inside the frame that the check takes. */
        const val REQUIRED_FRAMES = 3

        /** The frame the face must be inside (fractions of the image, mirrored as the analyzer gives them). */
        val FACE_BOUNDS = RectF(0.1f, 0.1f, 0.9f, 0.9f)

        @JvmField
        val EMPTY_STATE: Result = Result.Idle
    }
}
