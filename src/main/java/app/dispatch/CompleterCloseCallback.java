/*
 * Settles one completer from session capture events. A completed capture sets the outcome, a
 * failure sets a CaptureFailedException, and cancellation sets an exception with the message
 * "Camera is closed".
 */
package app.dispatch;

import adapters.FutureAdapter.Completer;
import app.futures.CaptureErrors;
import app.futures.CaptureOutcome;
import app.futures.SessionCaptureCallback;
import mediautil.FailureInfo;

public final class CompleterCloseCallback extends SessionCaptureCallback {
    /**
     * May be null; each handler checks it first and does nothing when it is absent.
     */
    public final Completer completer;
    
    public CompleterCloseCallback(Completer completer) {
        this.completer = completer;
    }
    
    @Override
    public final void onCancelled() {
        Completer completer = this.completer;
        if (completer != null) {
            completer.setException(new androidx.camera.core.i_2("Camera is closed"));
        }
    }
    
    @Override
    public final void onCompleted(CaptureOutcome outcome) {
        Completer completer = this.completer;
        if (completer != null) {
            completer.set(outcome);
        }
    }
    
    @Override
    public final void onFailed(FailureInfo failure) {
        Completer completer = this.completer;
        if (completer != null) {
            completer.setException(new CaptureErrors.CaptureFailedException());
        }
    }
}
