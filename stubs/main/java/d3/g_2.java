// Compile stand-in (not a working replacement): androidx.core's activity recreator (package-private in
// core 1.6.0, its reflective handles private) as androidx.camera.core.f0_2's kind 3 reads it; no
// public route (ActivityCompat.recreate posts that very kind below API 28) and no screen constructs
// that kind. Just the named members; the handles are absent, so the kind falls back to recreate().
package d3;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class g_2 {
    public static Class<?> a;
    public static Field b;
    public static Field c;
    public static Method d;
    public static Method e;
    public static Method f;
    public static Handler g;

    public static boolean a() {
        return false;
    }

    public static final class a_2 implements Application.ActivityLifecycleCallbacks {
        public a_2(Activity activity) {
            throw new UnsupportedOperationException("compile stand-in");
        }

        @Override public void onActivityCreated(Activity activity, Bundle bundle) {}
        @Override public void onActivityStarted(Activity activity) {}
        @Override public void onActivityResumed(Activity activity) {}
        @Override public void onActivityPaused(Activity activity) {}
        @Override public void onActivityStopped(Activity activity) {}
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
        @Override public void onActivityDestroyed(Activity activity) {}
    }
}
