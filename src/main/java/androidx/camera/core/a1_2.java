package androidx.camera.core;

import android.util.Size;

/**
 * Forwarding image proxy that fixes the size of the wrapped image and carries its own image info.
 */
public final class a1_2 extends w_2 {
    public final int d;
    public final int e;
    public final m0_2 c;

    public a1_2(n0_2 imageProxy, Size sizeWithUniformScaling,
            m0_2 imageInfo) {
        super(imageProxy);
        // The size is read once from the wrapped proxy at construction. The getters return these
        // cached values after that.
        d = super.getWidth();
        e = super.getHeight();
        this.c = imageInfo;
    }

    @Override
    public final synchronized int getWidth() {
        return d;
    }

    @Override
    public final synchronized int getHeight() {
        return e;
    }

    /**
     * Returns the image info supplied here, not the one from the wrapped image.
     */
    @Override
    public final m0_2 D0() {
        return c;
    }
}
