// Compile stand-in (not a working replacement): camera-view's SurfaceView preview
// (SurfaceViewImplementation, package-private in camera-view 1.5.3, in the build) as
// app/dispatch/DispatchTask2's kind 5 and androidx.camera.core.f0_2's kind 2 read it: its surface view,
// the surface-request callback (the callback's held request, target size and surface-provided flag, its
// close and its try to complete) and its surface-not-in-use listener. No public route reaches them, no
// class of the jar is named k_2, and nothing constructs those kinds. Just the named members.
package androidx.camera.view;

import android.util.Size;
import android.view.SurfaceView;

import androidx.camera.core.SurfaceRequest;

public abstract class k_2 {
    public SurfaceView d;
    public a_2 e_3;
    public h_2.a_2 f;

    public abstract static class a_2 {
        public Size a;
        public SurfaceRequest b;
        public boolean d;
        public k_2 this$0;

        public abstract void a();

        public abstract boolean b();
    }
}
