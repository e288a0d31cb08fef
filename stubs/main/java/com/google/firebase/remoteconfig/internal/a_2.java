// Compile stand-in (not a working replacement): Firebase Remote Config's fetch handler as
// androidx.camera.core.d1_2's fetch-status case reads it (its metadata g and the constants j); Remote
// Config is not served on Maven Central, these are its internals with no public route, and no screen
// constructs that case. Just the named members.
package com.google.firebase.remoteconfig.internal;

public final class a_2 {
    public static int[] j;
    public b_2 g;
}
