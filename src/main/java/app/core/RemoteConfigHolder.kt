package app.core

import com.google.android.play.core.appupdate.AppUpdateManager as SettingsStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import landedor.com.R

/**
 * Java callers (the install-state listener, the update-flow callbacks) read its members as fields.
 */
class RemoteConfigHolder(
    @JvmField val provider: SettingsStore,
    @JvmField val listener: ActionListener
) {
    /**
     * The config is fetched and its defaults loaded only on first access, not when the holder is
     * built.
     */
    @JvmField val lazyDefaults: Lazy<FirebaseRemoteConfig> = lazy(DefaultsLoader)
    @JvmField val updater = InstallStateListener(this)

    // Fetches the remote config instance and applies the defaults bundled as an XML resource
    // (the library's own setDefaultsAsync parses the entries; the copy of its parser is replaced
    // by that call).
    object DefaultsLoader : Function0<FirebaseRemoteConfig> {
        override fun invoke(): FirebaseRemoteConfig {
            val config = FirebaseRemoteConfig.getInstance()
            config.setDefaultsAsync(R.xml.remote_config_defaults)
            return config
        }
    }
}
