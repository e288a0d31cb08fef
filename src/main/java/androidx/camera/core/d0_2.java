package androidx.camera.core;

import app.dispatch.CallbackTask;

/**
 * Close listener that keeps track of when a pending image has been closed.
 */
public final class d0_2 implements w_2.a_2 {
    public final c0.b_2 a;

    @Override
    public final void b(n0_2 imageProxy) {
        c0.b_2 pendingImage = this.a;
        // The image is marked done before the owner is notified, so the posted task already sees
        // it as finished. If the owner has been collected, nothing is posted.
        pendingImage.d = true;
        final c0 owner = pendingImage.c.get();
        if (owner != null) {
            owner.f.execute(new CallbackTask(owner,
                    1));
        }
    }

    public d0_2(c0.b_2 a) {
        this.a = a;
    }
}
