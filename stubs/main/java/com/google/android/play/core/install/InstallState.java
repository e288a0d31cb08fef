// Stand-in for Play Core's in-app update InstallState (Play Core is served only by Google's own
// repository, not Maven Central). Only what the app reads: installStatus().
package com.google.android.play.core.install;

public class InstallState {
    private final int installStatus;

    public InstallState(int installStatus) {
        this.installStatus = installStatus;
    }

    public int installStatus() {
        return installStatus;
    }
}
