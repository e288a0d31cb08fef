// Compile stand-in (not a working replacement): Firebase Messaging's pending bind request (its
// service connection's package-private request) as androidx.camera.core.f0_2's kind 10 reads it;
// firebase-messaging is not in the build (see FirebaseMessaging's stand-in), this has no public route
// and no screen constructs that kind. Just the named members.
package qf;

import android.content.Intent;

public final class k0_2 {
    public static final class a_2 {
        public Intent a;

        public void a() {
            throw new UnsupportedOperationException("compile stand-in");
        }
    }
}
