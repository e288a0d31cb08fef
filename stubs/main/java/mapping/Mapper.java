// Compile stand-in (not a working replacement): the row-mapping function of datatransport's SQLite event
// store that androidx.camera.core.d1_2's statement case implements and calls; datatransport is not
// in the build and no screen constructs that case. Just the named member.
package mapping;

public interface Mapper {
    Object apply(Object input);
}
