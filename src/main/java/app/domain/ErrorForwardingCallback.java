/*
 * When a failure arrives through d, wraps the stored frame request in a DetectionResult.Error and
 * hands it to the callback. The exception itself is not passed on.
 */
package app.domain;

import app.functional.l_2;

public final class ErrorForwardingCallback implements sb.e {
    public final l_2 callback;
    public final FaceAnalyzer.FrameInput request;

    public ErrorForwardingCallback(l_2 function1, FaceAnalyzer.FrameInput frameInput) {
        this.callback = function1;
        this.request = frameInput;
    }

    @Override
    public final void d(Exception exc) {
        this.callback.invoke(new FaceAnalyzer.DetectionResult.Error(this.request));
    }
}
