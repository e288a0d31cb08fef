// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (the real library and its Firebase
// chain are not served by Maven Central, and the real one needs an initialised FirebaseApp).
// Only what the app calls: getInstance() and setDefaultsAsync(xml resource), a task that completes
// at once; nothing is fetched, so the app runs on its bundled defaults.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private int defaultsResource;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        defaultsResource = resourceId;
        return Tasks.forResult(null);
    }
}
