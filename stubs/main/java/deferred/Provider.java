// Compile stand-in (not a working replacement): Firebase components' provider as androidx.camera.core.i0_2's
// chained-handler case passes it on; Firebase components are not in the build and no screen
// constructs that case.
package deferred;

public interface Provider {
}
