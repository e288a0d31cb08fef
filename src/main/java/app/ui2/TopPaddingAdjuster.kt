package app.ui2

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat as r0_2

/** Adds the top system window inset to the top padding of the [view]. */
class TopPaddingAdjuster(
    /** View for which padding should be applied. */
    val view: View,

    /** Whether the returned insets drop the top system window inset. */
    val consume: Boolean
) : Function3<View, r0_2, Rect, Any?> {
    /**
     * Padding is built from initialPadding, not the current padding, so repeated inset dispatches
     * do not add up.
     */
    override operator fun invoke(v: View, insets: r0_2, initialPadding: Rect): Any {
        view.setPadding(view.paddingLeft, initialPadding.top + insets.systemWindowInsetTop, view.paddingRight, view.paddingBottom)
        // With consume, the system window insets keep left, right and bottom, with the top set to 0.
        return if (consume) insets.replaceSystemWindowInsets(Rect(insets.systemWindowInsetLeft, 0, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)) else insets
    }
}
