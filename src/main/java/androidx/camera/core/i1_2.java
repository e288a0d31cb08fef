/*
 * Runnable that releases the captured MediaCodec when run, but only if flag a is true and the
 * codec is not null.
 */
package androidx.camera.core;

import android.media.MediaCodec;

public final class i1_2 implements Runnable {
    public final boolean a;
    public final MediaCodec b;

    public i1_2(MediaCodec codec) {
        a = false;
        b = codec;
    }

    @Override
    public final void run() {
        if (a && b != null) {
            b.release();
        }
    }
}
