package app.ui.input

import android.content.Context
import android.util.AttributeSet

/**
 * A text field that its clear action (the shared ClickDispatcher's kind 2) resets: the text and its
 * error go.
 */
class InputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextInputFieldView(context, attrs) {

    fun reset() {
        value = ""
        error = null
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
