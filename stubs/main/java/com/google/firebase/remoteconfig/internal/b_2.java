// Compile stand-in (not a working replacement): Firebase Remote Config's fetch metadata as
// androidx.camera.core.d1_2's fetch-status case edits it (preferences a under lock b); Remote Config is
// not served on Maven Central, these are its internals with no public route, and no screen constructs
// that case. Just the named members.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public final class b_2 {
    public SharedPreferences a;
    public final Object b = new Object();
}
