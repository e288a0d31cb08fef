package app.ui2

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat as r0_2

/** Adds the bottom system window inset to the bottom padding of the [view]. */
class BottomPaddingAdjuster(
    /** View for which padding should be applied. */
    val view: View,

    /** Whether the returned insets drop the bottom system window inset. */
    val consume: Boolean
) : Function3<View, r0_2, Rect, Any?> {
    /**
     * Padding is built from initialPadding, not the current padding, so repeated inset dispatches
     * do not add up.
     */
    override operator fun invoke(v: View, insets: r0_2, initialPadding: Rect): Any {
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, initialPadding.bottom + insets.systemWindowInsetBottom)
        // With consume, the system window insets keep left, top and right, with the bottom set to 0.
        return if (consume) insets.replaceSystemWindowInsets(Rect(insets.systemWindowInsetLeft, insets.systemWindowInsetTop, insets.systemWindowInsetRight, 0)) else insets
    }
}
