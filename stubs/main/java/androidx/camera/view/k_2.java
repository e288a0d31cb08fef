// Compile stand-in (not a working replacement): camera-view's SurfaceView implementation
// (package-private in camera-view 1.5.3, its surface-not-in-use listener private) as
// androidx.camera.core.f0_2's kind 2 reads it; no public route, no class of the jar is named k_2, and
// no screen constructs that kind. Just the named member.
package androidx.camera.view;

public class k_2 {
    public h_2.a_2 f;
}
