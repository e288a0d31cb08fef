// Compile stand-in (not a working replacement): emoji2's metadata repository as
// androidx.camera.core.f0_2's kind 4 builds it (see j_2). Just the named constructor.
package androidx.emoji2.text;

import android.graphics.Typeface;

public final class m_2 {
    public m_2(Typeface typeface, l_2 metadataList) {
        throw new UnsupportedOperationException("compile stand-in");
    }
}
