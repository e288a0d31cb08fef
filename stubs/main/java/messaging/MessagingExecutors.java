// Compile stand-in (not a working replacement): Firebase Messaging's direct executor as
// androidx.camera.core.i0_2's continuation case names it; firebase-messaging is not in the build and
// no screen constructs that case. Just the named member.
package messaging;

import java.util.concurrent.Executor;

public final class MessagingExecutors {
    public static final Executor DIRECT = Runnable::run;
}
