// Compile stand-in (not a working replacement): a library internal (unidentified) whose flag
// androidx.camera.core.f0_2's kind 7 sets; no public route and no screen constructs that kind. Just
// the named member.
package h9;

public class v_2 {
    public boolean P;
}
