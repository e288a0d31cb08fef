// Compile stand-in (not a working replacement): emoji2's font-request metadata loader as
// androidx.camera.core.f0_2's kind 4 reads it; emoji2 is not in the build and no screen constructs that
// kind. Just the named members.
package androidx.emoji2.text;

import android.content.Context;

import androidx.core.provider.FontsContractCompat;

public final class j_2 {
    public static class a_2 {
    }

    public static final class b_2 {
        public Context a;
        public a_2 c;
        public final Object d = new Object();
        public d_2.h_2 h;

        public void b() {
            throw new UnsupportedOperationException("compile stand-in");
        }

        public FontsContractCompat.FontInfo d() {
            throw new UnsupportedOperationException("compile stand-in");
        }
    }
}
