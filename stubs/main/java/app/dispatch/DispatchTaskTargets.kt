// Compile stand-in: targets of app/dispatch/DispatchTask's kinds 0 and 1, CameraX camera2's internals
// under the project's names (camera-camera2 is not in the build): kind 0 its camera control (the
// excluded CameraX copies in app/dispatch name more of it), kind 1 the reopen task of its camera
// implementation. No code of the project constructs DispatchTask with kind 0 or 1; only the members
// those cases name.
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
