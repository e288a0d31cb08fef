/*
 * Turns one CaptureCallbackBase into a platform capture callback and appends it to the caller's
 * list.
 */
package app.dispatch;

import android.hardware.camera2.CameraCaptureSession;

import app.futures.CaptureCallbackBase;
import app.futures.UnsupportedCallback;

import java.util.List;
import java.util.Objects;

public final class CaptureCallbacks {
    public static void addCallback(CaptureCallbackBase captureCallback, List<CameraCaptureSession.CaptureCallback> list) {
        if (captureCallback instanceof UnsupportedCallback) {
            Objects.requireNonNull((UnsupportedCallback) captureCallback);
            throw null;
        } else if (captureCallback instanceof CaptureCallbackAdapter2) {
            // A wrapper that already holds a platform callback is unwrapped, so the list gets the
            // original object rather than a second layer of adapting.
            list.add(((CaptureCallbackAdapter2) captureCallback).captureCallback);
        } else {
            // Any other base callback is wrapped in a new CaptureCallbackAdapter.
            list.add(new CaptureCallbackAdapter(captureCallback));
        }
    }
}
