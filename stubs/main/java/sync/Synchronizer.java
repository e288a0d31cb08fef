// Compile stand-in (not a working replacement): the guarded call of datatransport's synchronisation guard
// that androidx.camera.core.d1_2 implements (call); datatransport is not in the build and no screen
// constructs that case. Just the named member.
package sync;

public final class Synchronizer {
    public interface Callback {
        Object call();
    }
}
