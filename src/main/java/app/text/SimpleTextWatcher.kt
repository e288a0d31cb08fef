/*
 * Base watcher with before and after callbacks fixed as no-ops, so subclasses supply only
 * onTextChanged.
 */
package app.text

import android.text.Editable
import android.text.TextWatcher

abstract class SimpleTextWatcher : TextWatcher {

    final override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

    final override fun afterTextChanged(p0: Editable?) = Unit

}
