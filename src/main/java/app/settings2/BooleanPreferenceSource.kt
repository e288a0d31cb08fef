/*
 * Resolves feature flags: a disabled flag is always false; otherwise it is the stored boolean
 * under its key, defaulting to true.
 */
package app.settings2

import app.storage.SessionStore
import feature.model.FeatureFlag
import feature.model.FeatureResolver

class BooleanPreferenceSource(val preferences: SessionStore) : FeatureResolver {
    override fun resolve(flag: FeatureFlag): Boolean {
        if (!flag.enabled) return false
        return preferences.appDataPrefs.getBoolean(flag.key, true)
    }
}
