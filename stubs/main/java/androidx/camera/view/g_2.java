// Compile stand-in (not a working replacement): camera-view's surface-not-in-use listener (PreviewView's
// private one) as androidx.camera.core.f0_2's kind 2 calls it (see k_2); no class of the jar is named
// g_2. Just the named member.
package androidx.camera.view;

public class g_2 implements h_2.a_2 {
    public void a() {
        throw new UnsupportedOperationException("compile stand-in");
    }
}
