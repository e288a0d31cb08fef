/*
 * Writes a nullable limits text unchanged into the given TextView, adding no formatting.
 */
package drarinor.ui

import android.widget.TextView

class PrettyLimitsSetter(private val receiver: TextView) : (CharSequence?) -> Unit {

    override fun invoke(text: CharSequence?) {
        receiver.text = text
    }

}
