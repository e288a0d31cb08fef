/*
 * Holds a non-null platform CameraCaptureSession callback as a CaptureCallbackBase, so
 * CaptureCallbacks.addCallback can unwrap it again instead of adapting it.
 */
package app.dispatch;

import android.hardware.camera2.CameraCaptureSession;

import app.futures.CaptureCallbackBase;

import java.util.Objects;

public final class CaptureCallbackAdapter2 extends CaptureCallbackBase {
    public final CameraCaptureSession.CaptureCallback captureCallback;

    public CaptureCallbackAdapter2(CameraCaptureSession.CaptureCallback captureCallback) {
        Objects.requireNonNull(captureCallback, "captureCallback is null");
        this.captureCallback = captureCallback;
    }
}
