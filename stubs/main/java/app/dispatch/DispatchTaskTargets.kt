// Compile stand-in: targets of app/dispatch/DispatchTask's kinds 0 and 1, CameraX camera2's internals
// under the project's names (camera-camera2 is not in the build): kind 0 its camera control (the
// excluded CameraX copies in app/dispatch name more of it), kind 1 the reopen task of its camera
// implementation. No code of the project constructs DispatchTask with kind 0 or 1; only the members
// those cases name. app/dispatch/DispatchTask2's kinds 0 and 1 (nothing constructs them either) name
// more of the same two: the control's capture-result listeners, and the camera's use-case update.
package app.dispatch

import android.hardware.camera2.TotalCaptureResult
import androidx.camera.core.impl.SessionConfig

interface ToggleKey {
    fun toggle()

    /** The capture-result listeners of the camera control's session callback. */
    class CaptureResultListeners {
        @JvmField
        val filters: MutableSet<CaptureResultFilter> = HashSet()
    }

    /** A listener that is done (and removed) once a capture result matches. */
    fun interface CaptureResultFilter {
        fun matches(result: TotalCaptureResult): Boolean
    }
}

abstract class CameraImpl {
    abstract val state: Int

    abstract fun openCamera()

    /** Each use case's session configuration, by the use case's name and hash. */
    @JvmField
    val useCaseAttachState: MutableMap<String, SessionConfig> = HashMap()

    abstract fun logMessage(message: String, throwable: Throwable?)

    abstract fun updateCameraState()

    companion object {
        @JvmField
        var verbose = false
    }

    abstract class StateCallback {
        abstract val owner: CameraImpl

        abstract class ReopenTask {
            abstract val cancelled: Boolean
            abstract val parent: StateCallback
        }
    }
}
