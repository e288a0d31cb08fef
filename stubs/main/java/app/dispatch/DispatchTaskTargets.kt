// Compile stand-in: targets of app/dispatch/DispatchTask's kinds 0 and 1, library internals under the
// project's names. Kind 1 is CameraX camera2's reopen task of its camera implementation (camera-camera2
// is not in the build and the task is internal there). No code of the project constructs
// DispatchTask with kind 0 or 1; only the members those cases name.
package app.dispatch

interface ToggleKey {
    fun toggle()
}

abstract class CameraImpl {
    abstract val state: Int

    abstract fun openCamera()

    abstract class StateCallback {
        abstract val owner: CameraImpl

        abstract class ReopenTask {
            abstract val cancelled: Boolean
            abstract val parent: StateCallback
        }
    }
}
