package app.ui2

import android.view.View
import android.view.ViewTreeObserver
import app.dispatch.CallbackTask

/** Once the window gains focus, posts a [CallbackTask] for [view] if it is focused, then stops listening. */
class FocusPostListener(val view: View) : ViewTreeObserver.OnWindowFocusChangeListener {
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            if (view.isFocused) {
                view.post(CallbackTask(view, 10))
            }
            // Removed on the first focus gain, even when the view is not focused, so this posts at
            // most once.
            view.viewTreeObserver.removeOnWindowFocusChangeListener(this)
        }
    }
}
