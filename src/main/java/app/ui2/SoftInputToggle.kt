package app.ui2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows the soft keyboard for [view] when [mode] is 0, hides it otherwise.
 */
class SoftInputToggle(
    /** The view that takes input. */
    val view: View,

    /** 0 shows the keyboard, any other value hides it. */
    val mode: Int
) : Runnable {

    override fun run() {
        // Any non-zero mode hides the keyboard for the view's window; the as? cast skips hiding
        // when the service is missing.
        when (mode) {
            0 -> {
                // The keyboard is requested only after the view has taken focus.
                if (view.requestFocus()) {
                    val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            else -> (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
