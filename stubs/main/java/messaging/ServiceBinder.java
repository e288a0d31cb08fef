// Compile stand-in (not a working replacement): Firebase Messaging's binding to its messaging service
// (the broadcast processor's private bind) as androidx.camera.core.i0_2's continuation case calls it;
// firebase-messaging is not in the build (see FirebaseMessaging's stand-in), this has no public route
// and no screen constructs that case. Just the named members.
package messaging;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public final class ServiceBinder {
    public static final Object lock = new Object();

    public static Task<Integer> bind(Context context, Intent intent) {
        throw new UnsupportedOperationException("compile stand-in");
    }
}
