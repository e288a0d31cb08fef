/*
 * Opens a capture session as the step after an earlier future completes, and ignores that future's
 * value. It reads the session state under the session lock. State 8 short-circuits to an
 * already-failed future carrying a CancellationException. Otherwise the camera's state must be 4,
 * the config is built from the assembler, and the session is opened on the camera device.
 */
package app.dispatch;

import app.futures.CameraConfig;
import async.TaskFuture;
import futureutil.AsyncTransform;
import futureutil.ImmediateFutures;
import preconditions.StateChecks;

import java.util.Objects;
import java.util.concurrent.CancellationException;

public final class CaptureSessionStep implements AsyncTransform {
	
    public final CameraImpl this$0;
    public final CaptureSession val$captureSession;
    public final CameraConfig.Assembler val$sessionConfigAdapter;

    public CaptureSessionStep(final CameraImpl this$0, final CaptureSession val$captureSession, final CameraConfig.Assembler val$sessionConfigAdapter) {
        this.this$0 = this$0;
        this.val$captureSession = val$captureSession;
        this.val$sessionConfigAdapter = val$sessionConfigAdapter;
    }

    @Override
    public final TaskFuture apply(Object o) {
        final CameraImpl this$0 = this.this$0;
        final CaptureSession val$captureSession = this.val$captureSession;
        final CameraConfig.Assembler val$sessionConfigAdapter = this.val$sessionConfigAdapter;
        Objects.requireNonNull(this$0);
        final int n;
        // The lock is held only for this read, so the branch below acts on a snapshot that can
        // change before open runs.
        synchronized (val$captureSession.lock) {
            n = val$captureSession.state;
        }
        TaskFuture<Void> prev;
        if (n == 8) {
            final CancellationException ex = new CancellationException("The capture session has been released before.");
            prev = new ImmediateFutures.Failed<>(ex);
        } else {
            StateChecks.checkState(this$0.state == 4, null);
            final CameraConfig b = val$sessionConfigAdapter.build();
            Objects.requireNonNull(this$0.cameraDevice);
            prev = val$captureSession.open(b, this$0.cameraDevice);
        }
        return prev;
    }
}
