/*
 * Copies entries from one SharedPreferences store into another, with one non-committing edit per
 * key.
 */
package app.ui

import android.content.SharedPreferences
import androidx.core.content.edit

object PrefsCopier {

    fun copyPrefs(sourcePrefs: SharedPreferences, targetPrefs: SharedPreferences) {
        for ((key, value) in sourcePrefs.all) {
            runCatching {
                // Null, String, Int, Boolean, Float and Long values are copied; other types such
                // as string sets are skipped, and an exception on one key doesn't stop the rest.
                when (value) {
                    null -> targetPrefs.edit(commit = false) { putString(key, null) }
                    is String -> targetPrefs.edit(commit = false) { putString(key, value) }
                    is Int -> targetPrefs.edit(commit = false) { putInt(key, value) }
                    is Boolean -> targetPrefs.edit(commit = false) { putBoolean(key, value) }
                    is Float -> targetPrefs.edit(commit = false) { putFloat(key, value) }
                    is Long -> targetPrefs.edit(commit = false) { putLong(key, value) }
                }
            }
        }
    }
}
