package androidx.camera.core;

import futures.FutureCallbacks;
import app.futures.ClosableResource;
import app.util.AppUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Analyzes only the most recent image, dropping older frames.
 */
public final class c0 extends a0_2 {
    public n0_2 g;
    public final Executor f;
    public final AtomicReference<b_2> j;
    public final AtomicLong h;

    public c0(Executor executor) {
        f = executor;
        j = new AtomicReference<>();
        h = new AtomicLong();
        // Starts open, with no stored image, no pending image and a last-sent timestamp of -1.
        d();
    }

    @Override
    public final void analyze(ClosableResource reader) {
        final n0_2 image = reader.acquireLatestImage();
        if (image == null) {
            return;
        }
        e(image);
    }


    @Override
    public final synchronized void c() {
        super.c();
        // Closing releases the waiting image so it is not held while closed.
        n0_2 latestImage = g;
        if (latestImage != null) {
            latestImage.close();
            g = null;
        }
    }

    @Override
    public final synchronized void d() {
        super.d();
        g = null;
        // The timestamp is only compared while a pending image exists, and j is cleared here. So
        // -1 never causes a drop.
        h.set(-1L);
        j.set(null);
    }

    /**
     * Adds the given image: analyzes it, keeps it as the latest one, or drops it.
     */
    public final synchronized void e(n0_2 imageProxy) {
        // While closed, every incoming image is closed immediately.
        if (e_3.get()) {
            imageProxy.close();
            return;
        }

        final b_2 oldPendingImage = j.get();

        // Drop the new image if it is not newer than the image last sent to analysis.
        if (oldPendingImage != null && imageProxy.D0().b() <= h.get()) {
            imageProxy.close();
            return;
        }

        // If a task is currently in progress, store the latest image here. It will be closed on the
        // next enqueue if it's still in-progress.
        if (oldPendingImage != null && !oldPendingImage.d) {
            // Replacing the waiting image closes the previous one. At most one frame waits besides
            // the one in analysis.
            n0_2 latestImage = g;
            if (latestImage != null) {
                latestImage.close();
            }
            g = imageProxy;
            return;
        }

        // The wrapper tracks completion. Closing it sets its d flag through d0_2, and then the
        // next image can go straight to analysis.
        final b_2 newPendingImage = new b_2(imageProxy, this);
        j.set(newPendingImage);
        // For example, after sending timestamp 100, a later arrival stamped 100 or 90 is dropped.
        h.set(newPendingImage.D0().b());
        FutureCallbacks.addCallback(
                b(newPendingImage),
                new x.c_2<Void>() {
            @Override
            public void b(Void unused) {
            }

            @Override
            public void onFailure(Throwable t) {
                // Closing on failure also marks the pending image done, so analysis of later
                // images does not stall.
                newPendingImage.close();
            }
        }
                , AppUtils.getSerialExecutor());
    }

    /**
     * Image proxy that checks off completion once it is closed.
     */
    public static final class b_2 extends w_2 {
        public boolean d = false;

        /**
         * The weak reference keeps a pending image from holding its analyzer alive. The close
         * listener does nothing once the owner is gone.
         */
        public WeakReference<c0> c;

        public b_2(n0_2 imageProxy, c0 owner) {
            super(imageProxy);
            c = new WeakReference<>(owner);
            a(new d0_2(this));
        }

    }
}
