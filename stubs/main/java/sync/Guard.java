// Compile stand-in (not a working replacement): the critical section of datatransport's synchronisation
// guard that androidx.camera.core.i0_2 implements (runSelection); datatransport is not in the build
// and no screen constructs that case. Just the named member.
package sync;

public final class Guard {
    public interface CriticalSection {
        Object runSelection();
    }
}
