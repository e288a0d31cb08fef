// Stand-in for Play Core's InstallStateUpdatedListener (Play Core is served only by Google's own
// repository, not Maven Central): the install-state callback the app implements.
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
