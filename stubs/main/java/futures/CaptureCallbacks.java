// Compile stand-in (not a working replacement): CameraX's capture-completion callback as
// app/dispatch/DispatchTask2's kinds 2 and 3 call it (camera internals under the project's name; no
// public route, and nothing constructs those kinds). Just the named member.
package futures;

import androidx.camera.core.s0_2;

public final class CaptureCallbacks {
    public interface CaptureCompletionCallback {
        void onCaptureCompleted(s0_2 result);
    }
}
