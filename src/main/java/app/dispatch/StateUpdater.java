/*
 * A Runnable that calls applyState with a captured boolean on a CaptureSession while holding the
 * session's lock, so the change does not interleave with other code that synchronizes on that
 * lock.
 */
package app.dispatch;

public final class StateUpdater implements Runnable {
    public final CaptureSession owner;
    public final boolean value;

    @Override // java.lang.Runnable
    public final void run() {
        CaptureSession captureSession = this.owner;
        boolean enabled = this.value;
        synchronized (captureSession.lock) {
            captureSession.applyState(enabled);
        }
    }

    public StateUpdater(CaptureSession captureSession, boolean value) {
        this.owner = captureSession;
        this.value = value;
    }
}
