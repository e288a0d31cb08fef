// Compile stand-in (not a working replacement): CameraX's image capture as androidx.camera.core.i0_2's
// capture case reads it (its private image reader h); camera-core 1.5.3 (in the build) has no public
// route to it, no class of the jar is named l0_2, and no screen constructs that case. Just the named
// member.
package androidx.camera.core;

import androidx.camera.core.impl.ImageReaderProxy;

public final class l0_2 {
    public ImageReaderProxy h;
}
