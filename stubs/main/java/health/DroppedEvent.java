// Compile stand-in (not a working replacement): datatransport's dropped-event reasons as
// androidx.camera.core.i0_2's batch case names one; datatransport is not in the build and no screen
// constructs that case. Just the named member.
package health;

public final class DroppedEvent {
    public enum Reason { INVALID_PAYLOD }
}
