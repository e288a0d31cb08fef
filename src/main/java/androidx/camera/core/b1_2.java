package androidx.camera.core;

/**
 * A delegating image proxy that guards against multiple close calls.
 *
 * <p>Multiple calls to close() will only actually close the original image proxy once.
 */
public final class b1_2 extends w_2 {
    public boolean c = false;

    public b1_2(n0_2 imageProxy) {
        super(imageProxy);
    }

    /**
     * Close the image only once
     */
    @Override
    public final synchronized void close() {
        // The flag is flipped under the monitor, so repeated or concurrent calls reach the wrapped
        // close at most once.
        if (!c) {
            c = true;
            super.close();
        }
    }
}
