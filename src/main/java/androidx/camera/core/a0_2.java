package androidx.camera.core;

import app.dispatch.SessionTask;
import concurrent.FutureCompleter;
import futures.ImmediateFutures;
import app.futures.ClosableResource;
import listenable.TaskFuture;
import support.CameraException;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/** Base for image analyzers: holds the analyzer, its executor and a closed flag. */
public abstract class a0_2 implements ClosableResource.CaptureCompletionCallback {

    public z_2.a_2 a;
    public volatile int b;
    public Executor c;
    public final Object d = new Object();
    public AtomicBoolean e_3 = new AtomicBoolean(false);

    /** Analyze a single image asynchronously. Fails if no executor/analyzer is set. */
    public final TaskFuture<Void> b(n0_2 imageProxy) {
        Executor executor;
        z_2.a_2 analyzer;
        // Executor and analyzer are read together under the lock, so a concurrent change cannot
        // leave a mismatched pair.
        synchronized (d) {
            executor = this.c;
            analyzer = this.a;
        }
        // If either one is missing, the image is not consumed here. The returned future fails with
        // code 0, and the caller decides whether to close the image.
        if (analyzer == null || executor == null) {
            return new ImmediateFutures.ImmediateFailure<>(
                new CameraException("No analyzer or executor currently set.", 0)
            );
        }
        return FutureCompleter.create(
            new SessionTask(this, executor, imageProxy, analyzer,
                1));
    }

    /** Marks the analyzer as closed. */
    public void c() {
        // Subclasses check this flag. c0 closes every image that arrives while it is set.
        e_3.set(true);
    }

    /** Marks the analyzer as open. */
    public void d() {
        e_3.set(false);
    }

}
