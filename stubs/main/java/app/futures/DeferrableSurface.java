// Compile stand-in (not a working replacement): CameraX's DeferrableSurface (camera-core 1.5.3, in the
// build) with its private debug counters, which app/dispatch/DispatchTask2's kind 4 (the termination
// listener) reads; the library has no public route to them and nothing constructs that kind. Just the
// named members; the surface itself is the library's.
package app.futures;

import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class DeferrableSurface extends androidx.camera.core.impl.DeferrableSurface {
    public static boolean debug = false;
    public static final AtomicInteger useCount = new AtomicInteger(0);
    public static final AtomicInteger totalCount = new AtomicInteger(0);

    public void logSurfaceCount(String message, int useCount, int totalCount) {
        Log.d("DeferrableSurface", message + "[total_surfaces=" + totalCount + ", used_surfaces=" + useCount + "](" + this + "}");
    }
}
