/*
 * Analyzes every frame in order. Each callback takes the next image from the reader and submits it
 * through the base analysis path. Here the image is closed only when the analysis future fails.
 */
package androidx.camera.core;

import futures.FutureCallbacks;
import app.futures.ClosableResource;
import app.util.AppUtils;

/** Analyzer that hands every acquired image to the analysis, without dropping any. */
public final class b0_2 extends a0_2 {

    @Override
    public final void analyze(ClosableResource reader) {
        final n0_2 image = reader.acquireNextImage();
        // No image is available, so there is nothing to analyze or close.
        if (image == null) {
            return;
        }
        FutureCallbacks.addCallback(
                b(image),
                new x.c_2<Void>() {
                    @Override
                    public void b(Void unused) {
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        image.close();
                    }
                },
                AppUtils.getSerialExecutor());
    }
}
