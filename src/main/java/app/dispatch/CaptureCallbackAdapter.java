/*
 * Adapts the camera2 CaptureCallback to a u.e callback. Completed captures are passed on as a c_2
 * built from the request's tag and the total result. Failed captures are passed on as a new aa.e
 * that does not take the CaptureFailure.
 */
package app.dispatch;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import java.util.Objects;

/** Forwards camera2 capture callbacks to a {@code u.e} callback. */
public final class CaptureCallbackAdapter extends CameraCaptureSession.CaptureCallback {
    public final u.e mCameraCaptureCallback;

    public CaptureCallbackAdapter(u.e cameraCaptureCallback) {
        // A null callback fails here, when the adapter is built, not later when a capture event
        // arrives.
        Objects.requireNonNull(cameraCaptureCallback, "cameraCaptureCallback is null");
        this.mCameraCaptureCallback = cameraCaptureCallback;
    }

    @Override
    public final void onCaptureCompleted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest,
            TotalCaptureResult totalCaptureResult) {
        super.onCaptureCompleted(cameraCaptureSession, captureRequest, totalCaptureResult);
        // The request's tag is kept with the result, so the receiver can tell which request
        // finished.
        this.mCameraCaptureCallback.b(new c_2(captureRequest.getTag(), totalCaptureResult));
    }

    @Override
    public final void onCaptureFailed(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest,
            CaptureFailure captureFailure) {
        super.onCaptureFailed(cameraCaptureSession, captureRequest, captureFailure);
        // The aa.e is built with no arguments, so the CaptureFailure is not passed along.
        aa.e failure = new aa.e();
        this.mCameraCaptureCallback.c(failure);
    }
}
