package app.ui

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup

/**
 * Animates the view's height: with hideView it grows from targetHeight to its wrap-content height
 * and onEnd runs at the end; otherwise it shrinks to targetHeight and becomes GONE.
 */
class AnimationRunnable(
    private val hideView: Boolean,
    private val view: View,
    private val targetHeight: Int,
    private val onEnd: () -> Unit
) : Runnable {

    override fun run() {
        val fullHeight = if (hideView) {
            view.visibility = View.VISIBLE
            view.measure(
                View.MeasureSpec.makeMeasureSpec((view.parent as? ViewGroup)?.width ?: view.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.measuredHeight
        } else view.height
        val (from, to) = if (hideView) targetHeight to fullHeight else fullHeight to targetHeight
        ObjectAnimator.ofInt(view, HeightProperty(), from, to).apply {
            addListener(AnimationEndListener(view, hideView, onEnd, targetHeight))
        }.start()
    }
}
