// Compile stand-in (not a working replacement): the CameraX capture result that
// app/dispatch/DispatchTask2's kind 2 hands a capture callback (camera-core 1.5.3, in the build, has no
// class named s0_2, and nothing constructs that kind). No members are named.
package androidx.camera.core;

public abstract class s0_2 {
}
