// Compile stand-in (not a working replacement): androidx.core's activity recreator's unregister step
// as androidx.camera.core.f0_2's kind 3 names it (see d3.g_2). Just the named constructor.
package d3;

import android.app.Application;

public final class e implements Runnable {
    public e(Application application, g_2.a_2 callbacks) {
        throw new UnsupportedOperationException("compile stand-in");
    }

    @Override
    public void run() {
    }
}
