/*
 * Image-available listener that does no frame work on the reader's callback thread. Each
 * notification posts a task, built from the owner and analyzer stored at construction, to the
 * given executor.
 */
package androidx.camera.core;

import android.media.ImageReader;

import app.dispatch.CameraStateRunnable;
import app.futures.ClosableResource;

import java.util.concurrent.Executor;

/**
 * Forwards an ImageReader.onImageAvailable() callback to an executor to process frames
 * asynchronously.
 */
public final class b_2 implements ImageReader.OnImageAvailableListener {
    public final c_2 a;
    public final Executor b;
    public final ClosableResource.CaptureCompletionCallback c;

    public b_2(c_2 owner, Executor executor,
            ClosableResource.CaptureCompletionCallback analyzer) {
        this.a = owner;
        this.b = executor;
        this.c = analyzer;
    }

    @Override
    public final void onImageAvailable(ImageReader reader) {
        // The reader argument is not forwarded. The task gets only the owner and analyzer captured
        // in the constructor.
        b.execute(new CameraStateRunnable(a, c,
                2));
    }
}
