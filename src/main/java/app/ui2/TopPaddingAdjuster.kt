package app.ui2

import android.graphics.Rect
import android.view.View
import q3.r0_2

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
        view.setPadding(view.paddingLeft, initialPadding.top + insets.g(), view.paddingRight, view.paddingBottom)
        // With consume, k gets a Rect keeping e, f and d, with the second value set to 0.
        return if (consume) insets.k(Rect(insets.e(), 0, insets.f(), insets.d())) else insets
    }
}
