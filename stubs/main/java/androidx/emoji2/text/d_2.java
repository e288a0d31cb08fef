// Compile stand-in (not a working replacement): emoji2's metadata loader callback as
// androidx.camera.core.f0_2's kind 4 calls it (see j_2). Just the named members.
package androidx.emoji2.text;

public final class d_2 {
    public abstract static class h_2 {
        public abstract void a(Throwable throwable);

        public abstract void b(m_2 metadataRepo);
    }
}
