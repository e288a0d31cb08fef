// Compile stand-in (not a working replacement): Firebase Messaging's fallback continuation as
// androidx.camera.core.i0_2's continuation case names it; firebase-messaging is not in the build and
// no screen constructs that case. Just the named member.
package fallbacks;

import com.google.android.gms.tasks.Continuation;

public final class SharedCallbacks {
    public static Continuation serviceFallback;
}
