// Compile stand-in (not a working replacement): androidx.core's activity recreator's posted step as
// androidx.camera.core.f0_2's kind 3 names it (see d3.g_2). Just the named constructor.
package d3;

public final class d_2 implements Runnable {
    public d_2(g_2.a_2 callbacks, Object token) {
        throw new UnsupportedOperationException("compile stand-in");
    }

    @Override
    public void run() {
    }
}
