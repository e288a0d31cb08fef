package app.ui2

import android.view.View
import androidx.core.view.ViewCompat as c0

/** Listener that waits for the view to attach to a window, and then requests insets for it. */
class RequestInsetsOnAttach : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        // Removed before doing its work, so this runs only on the first attach.
        v.removeOnAttachStateChangeListener(this)
        c0.requestApplyInsets(v)
    }

    override fun onViewDetachedFromWindow(v: View) = Unit
}
