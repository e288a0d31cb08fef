/*
 * Wraps a platform Image as an image proxy. The constructor wraps each plane once and builds an
 * immutable info record from the image timestamp. Size, close and access to the underlying Image
 * all go to that Image under the instance lock.
 */
package androidx.camera.core;

import android.media.Image;

/**
 * A wrapper for the {android.media.Image} class.
 */
public final class a_2 implements n0_2 {

    public final Image a;
    public final a_3[] b;
    public final e c;

    public a_2(Image image) {
        this.a = image;
        Image.Plane[] imagePlanes = image.getPlanes();
        // A null plane array gives an empty wrapper array instead of null, so b is never null
        // after construction.
        if (imagePlanes != null) {
            this.b = new a_3[imagePlanes.length];
            for (int i = 0; i < imagePlanes.length; i++) {
                this.b[i] = new a_3(imagePlanes[i]);
            }
        } else {
            this.b = new a_3[0];
        }

        this.c = new e(null,
                image.getTimestamp(), 0);
    }

    @Override
    public final synchronized int getWidth() {
        return a.getWidth();
    }

    @Override
    public final synchronized int getHeight() {
        return a.getHeight();
    }

    @Override
    public final synchronized void close() {
        a.close();
    }

    @Override
    public final synchronized Image V0() {
        return a;
    }

    @Override
    public final m0_2 D0() {
        return c;
    }

    public static final class a_3 {

        public a_3(Image.Plane plane) {
        }
    }
}
