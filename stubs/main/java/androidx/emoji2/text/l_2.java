// Compile stand-in (not a working replacement): emoji2's metadata list reader as
// androidx.camera.core.f0_2's kind 4 calls it (see j_2). Just the named member.
package androidx.emoji2.text;

import java.nio.ByteBuffer;

public final class l_2 {
    public static l_2 a(ByteBuffer buffer) {
        throw new UnsupportedOperationException("compile stand-in");
    }
}
