package app.ui.adapters

import android.util.Log

/**
 * A row action that only logs the text it gets: rows shown before a loan exists have nothing to
 * pay yet.
 */
object StringLogAction : (String) -> Unit {
    override fun invoke(text: String) {
        Log.d("StringLogAction", text)
    }
}
