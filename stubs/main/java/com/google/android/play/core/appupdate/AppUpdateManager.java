// Stand-in for Play Core's AppUpdateManager (Play Core is served only by Google's own repository,
// not Maven Central). Only what the app calls: registering and unregistering the install-state
// listener.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.InstallStateUpdatedListener;

public interface AppUpdateManager {
    void registerListener(InstallStateUpdatedListener listener);

    void unregisterListener(InstallStateUpdatedListener listener);
}
