/*
 * Finishes a session configuration attempt the same way whether it succeeds or fails. The session
 * is removed from the camera's configuringSessions, released with false, and the supplied runnable
 * is attached to the release future on the serial executor. A failure also logs its message first,
 * and a success ignores its result value.
 */
package app.dispatch;

import app.util.ThreadPools;

import futureutil.FutureCallback;

import java.util.Objects;

public final class SessionConfigCallback implements FutureCallback {
	
    public final CameraImpl this$0;
    public final CaptureSession val$captureSession;
    public final Runnable val$releaseQuot;

    public SessionConfigCallback(final CameraImpl this$0, final CaptureSession val$captureSession, final Runnable val$releaseQuot) {
        this.this$0 = this$0;
        this.val$captureSession = val$captureSession;
        this.val$releaseQuot = val$releaseQuot;
    }

    @Override
    public final void onSuccess(final Object o) {
        Objects.requireNonNull(this.this$0);
        final CameraImpl this$0 = this.this$0;
        final CaptureSession val$captureSession = this.val$captureSession;
        final Runnable val$releaseQuot = this.val$releaseQuot;
        // Removal comes before release, so the session is already out of configuringSessions by
        // the time the release runnable runs.
        this$0.configuringSessions.remove(val$captureSession);
        this$0.releaseSession(val$captureSession, false).addListener(val$releaseQuot, ThreadPools.getSerialExecutor());
    }

    @Override
    public final void onFailure(final Throwable t) {
        this.this$0.debugLog("Unable to configure camera due to " + t.getMessage(), null);
        final CameraImpl this$0 = this.this$0;
        final CaptureSession val$captureSession = this.val$captureSession;
        final Runnable val$releaseQuot = this.val$releaseQuot;
        this$0.configuringSessions.remove(val$captureSession);
        this$0.releaseSession(val$captureSession, false).addListener(val$releaseQuot, ThreadPools.getSerialExecutor());
    }
}
