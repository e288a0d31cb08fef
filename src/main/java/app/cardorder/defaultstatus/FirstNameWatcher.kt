/*
 * Text watcher for the first-name field. After every edit it asks the fragment to recompute
 * whether the name-length message is visible.
 */
package app.cardorder.defaultstatus

import android.text.Editable
import android.text.TextWatcher

internal class FirstNameWatcher(private val fragment: DefaultStatusFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.updateCounterVisibility()
    }
}
