// Compile stand-in (not a working replacement): Firebase components' deferred-dependency handler as
// androidx.camera.core.i0_2's chained-handler case implements and calls it; Firebase components are
// not in the build and no screen constructs that case. Just the named member.
package deferred;

public final class Deferred {
    public interface Handler {
        void onChanged(Provider provider);
    }
}
