package app.identity

import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.UUID

/**
 * Maintains the consistency of the device and applicant id.
 */
class PrefsIdentityStore(
    val prefs: SharedPreferences,
) : IdentityStore {

    /**
     * The id of the device should stay constant in the app lifecycle
     */
    override val deviceId: String
        get() {
            // A missing or empty stored id becomes a fresh random UUID, so reads never return
            // empty.
            return prefs.getString(PREF_KEY_DEVICE_ID, null).let { id ->
                if (id.isNullOrEmpty()) {
                    UUID.randomUUID().toString()
                } else id
            }.also {
                // Every read writes the id back synchronously, so a generated id is kept and
                // returned by later reads.
                prefs.edit(commit = true) {
                    putString(PREF_KEY_DEVICE_ID, it)
                }
            }
        }

    /**
     * The id of the applicant must be saved across lifecycle of the app.
     */
    override var applicantId: String
        get() {
            // An unset applicant id reads as an empty string, never null.
            return prefs.getString(PREF_KEY_APPLICANT_ID, "") ?: ""
        }
        set(value) {
            prefs.edit(commit = true) {
                putString(PREF_KEY_APPLICANT_ID, value)
            }
        }

    /**
     * True when the user chose to not show the settings dialog.
     */
    override val isSettingsDialogHidden: Boolean
        get() {
            return prefs.getBoolean(PREF_KEY_SHOW_SETTINGS_DIALOG, false)
        }

    /**
     * Save the preference to not show the settings dialog.
     */
    override fun hideSettingsDialog() {
        prefs.edit(commit = true) {
            putBoolean(PREF_KEY_SHOW_SETTINGS_DIALOG, true)
        }
    }

    /**
     * Changing these key strings makes earlier stored values unreadable.
     */
    private companion object {
        const val PREF_KEY_DEVICE_ID = "device_id"
        const val PREF_KEY_APPLICANT_ID = "applicant_id"
        const val PREF_KEY_SHOW_SETTINGS_DIALOG = "dont_show_settings_dialog"
    }
}
