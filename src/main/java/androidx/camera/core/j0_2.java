package androidx.camera.core;

public final class j0_2 implements app.futures.ClosableResource.CaptureCompletionCallback {
    public final futures.FutureAdapter.Completer a;

    public j0_2(futures.FutureAdapter.Completer callback) {
        a = callback;
    }

    @Override
    public final void onImageAvailable(app.futures.ClosableResource imageProxy) {
        try {
            n0_2 image = imageProxy.acquireImage();
            if (image != null) {
                // When set reports false, the acquired image is closed here instead of being left
                // open.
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
