/*
 * Deletes a named SharedPreferences file, using the platform call on API 24 and above.
 */
package app.ui

import android.content.Context
import android.os.Build
import java.io.File

object PrefsDeleter {

    fun deleteSharedPrefs(
        context: Context,
        prefsName: String
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.deleteSharedPreferences(prefsName);
        } else {
            // Older versions remove the XML file in the app data directory's shared_prefs folder
            // and its .bak sibling; errors are swallowed.
            context.runCatching {
                val dir = File(applicationInfo.dataDir, "shared_prefs");
                val file = File(dir, "$prefsName.xml");
                if (file.exists()) {
                    file.delete();
                }
                file.getAbc().ifExistsDelete()
            }
        }
    }

    private fun File.getAbc() :File = File("${this.path}.bak")

    private fun File.ifExistsDelete() = if(this.exists()) this.delete() else false
}
