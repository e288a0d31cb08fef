package app.dialog

import android.content.Context
import android.widget.EditText
import app.callbacks.CancelListener
import app.storage.SessionStore
import com.landedor.app.App
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Pairs an Android Context with the SessionStore that is used alongside it.
 */
class ErrorContext(val context: Context, val resources: SessionStore) {

    /**
     * The Services avatar's sign-in prompt: a code field with OK and Cancel. OK hands the code to
     * EnvironmentDialogListener, which opens the environment picker on the right code; a pick
     * rebuilds the app-level dependencies and restarts the app (the activity's CancelListener, as
     * the Services screen's restart) on them.
     */
    fun launchAuthorization() {
        val codeField = EditText(context)
        MaterialAlertDialogBuilder(context)
            .setView(codeField)
            .setPositiveButton(android.R.string.ok, EnvironmentDialogListener(codeField, this) {
                // The restart runs on dependencies built anew, so the picked base takes effect.
                (context.applicationContext as? App)?.rebuildDependencies()
                (context as? CancelListener)?.onCancel()
            })
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
