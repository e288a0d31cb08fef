// Compile stand-in (not a working replacement): camera-view's preview implementation's
// surface-not-in-use listener as androidx.camera.core.f0_2's kind 2 names it (see k_2); no class of
// the jar is named h_2. Just the named member.
package androidx.camera.view;

public abstract class h_2 {
    public interface a_2 {
    }
}
