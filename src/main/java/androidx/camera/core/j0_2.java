/*
 * Completes a future with the latest image from a reader; a missing image or an
 * IllegalStateException fails the future instead.
 */
package androidx.camera.core;

public final class j0_2 implements androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener {
    public final androidx.concurrent.futures.CallbackToFutureAdapter.Completer a;

    public j0_2(androidx.concurrent.futures.CallbackToFutureAdapter.Completer callback) {
        a = callback;
    }

    @Override
    public final void onImageAvailable(androidx.camera.core.impl.ImageReaderProxy imageProxy) {
        try {
            ImageProxy image = imageProxy.acquireLatestImage();
            if (image != null) {
                // set returns false when the future is already done, so no one receives the image
                // and it is closed here.
                if (!a.set(image)) {
                    image.close();
                }
            } else {
                a.setException(new IllegalStateException("Unable to acquire image"));
            }
        } catch (IllegalStateException exception) {
            a.setException(exception);
        }
    }
}
