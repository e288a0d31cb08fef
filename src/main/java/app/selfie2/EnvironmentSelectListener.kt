package app.selfie2

import android.content.DialogInterface
import app.dialog.ErrorContext

/**
 * The environment picker's item click: points the primary API base ("network_url", which
 * PrimaryApiFactory reads) at the picked environment ("prod" or "develop"), then runs the store
 * action its caller handed in.
 */
class EnvironmentSelectListener(
    private val settings: ErrorContext,
    private val kind: Int,
    private val environmentStore: () -> Unit,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val items = if (kind == 2) arrayOf("prod", "develop") else return
        val prefs = settings.resources.appDataPrefs
        // An environment's base may be set under "<environment>_url", as network_url overrides the built-in base.
        prefs.edit().putString("environment", items[which])
            .putString("network_url", prefs.getString("${items[which]}_url", null) ?: BASES[which]).commit()
        dialog.dismiss()
        environmentStore()
    }

    private companion object {
        val BASES = arrayOf("https://backend.example/api/v2/", "https://develop.backend.example/api/v2/")
    }
}
