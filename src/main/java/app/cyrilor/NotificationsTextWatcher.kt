/*
 * Forwards every change of the phone field to the fragment's store as SetNumber, with the whole
 * text, or an empty string for null. The other two callbacks do nothing.
 */
package app.cyrilor

import android.text.Editable
import android.text.TextWatcher

class NotificationsTextWatcher(private val fragment: CyriLorFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        fragment.store.accept(CyriLorFeature.Action.SetNumber(s?.toString() ?: ""))
    }
}
