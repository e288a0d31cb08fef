package app.selfie2

import android.content.DialogInterface
import app.dialog.ErrorContext

/**
 * The environment picker's item click: stores the picked environment ("prod" or "develop") in the
 * app data prefs under "environment".
 */
class EnvironmentSelectListener(private val settings: ErrorContext, private val kind: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val items = if (kind == 2) arrayOf("prod", "develop") else return
        settings.resources.appDataPrefs.edit().putString("environment", items[which]).apply()
        dialog.dismiss()
    }
}
