// Compile stand-in (not a working replacement): a CameraX camera2 internal that androidx.camera.core.f0_2's
// kind 0 closes; camera-camera2 is not in the build, the class has no public route and no screen
// constructs that kind. Just the named member.
package u;

public class f0_2 {
    public void close() {
        throw new UnsupportedOperationException("compile stand-in");
    }
}
