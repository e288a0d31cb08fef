package app.core;

import com.google.android.play.core.install.InstallState;

import com.google.android.play.core.install.InstallStateUpdatedListener;

/**
 * Only status 4 unregisters the holder's updater from the provider, and only 11 notifies the
 * listener; every other status is ignored.
 */
public final class InstallStateListener implements InstallStateUpdatedListener {
    public final RemoteConfigHolder holder;

    public InstallStateListener(RemoteConfigHolder remoteConfigHolder) {
        this.holder = remoteConfigHolder;
    }

    @Override
    public final void onStateUpdate(InstallState state) {
        RemoteConfigHolder remoteConfigHolder = this.holder;
        // Install status: 4 = installed, 11 = downloaded
        int status = state.installStatus();
        if (status != 4) {
            if (status == 11) {
                remoteConfigHolder.listener.trigger();
            }
        } else {
            // An installed update needs no more state updates.
      remoteConfigHolder.provider.unregisterListener(remoteConfigHolder.updater);
        }
    }
}
