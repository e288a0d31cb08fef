/*
 * Adapts a lambda to TextWatcher. The edited text is passed to the lambda only after each change,
 * and the before and during callbacks do nothing.
 */
package app.listeners

import android.text.Editable
import android.text.TextWatcher

internal class TextChangeListener(private val listener: (Editable?) -> Unit) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Do Nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Do Nothing
    }

    override fun afterTextChanged(s: Editable?) {
        listener(s)
    }
}
