// Compile stand-in (not a working replacement): CameraX's capture-callback adapter as
// app/dispatch/DispatchTask2's kind 3 reads it (the result it captured, val$a); camera-core 1.5.3 (in the
// build) has no class of this name and nothing constructs that kind. Just the named member.
package androidx.camera.core;

public final class v0_2$a {
    public s0_2 val$a;
}
