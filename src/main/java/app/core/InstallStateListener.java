package app.core;

import com.google.android.play.core.install.InstallState;

import id.InstallStateCallback;

/**
 * Only status 4 (re)starts the provider with the holder's updater, and only 11 notifies the
 * listener; every other status is ignored.
 */
public final class InstallStateListener implements InstallStateCallback {
    public final RemoteConfigHolder holder;

    public InstallStateListener(RemoteConfigHolder remoteConfigHolder) {
        this.holder = remoteConfigHolder;
    }

    @Override
    public final void onInstallStateUpdate(Object obj) {
        RemoteConfigHolder remoteConfigHolder = this.holder;
        // Install status: 4 = installed, 11 = downloaded
        int status = ((InstallState) obj).c();
        if (status != 4) {
            if (status == 11) {
                remoteConfigHolder.listener.onDownloaded();
            }
        } else {
            remoteConfigHolder.provider.start(remoteConfigHolder.updater);
        }
    }
}
