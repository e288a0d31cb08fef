/*
 * Resets a view's layout size when an animation ends, then either hides the view or runs a
 * callback, as the flag chooses; cancel, repeat and start events are ignored.
 */
package app.ui

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams

class AnimationEndListener(
    private val view: View,
    private val hideView: Boolean,
    private val onEnd: () -> Unit,
    private val targetHeight: Int
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        view.updateLayoutParams {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = if (hideView) ViewGroup.LayoutParams.WRAP_CONTENT else targetHeight
        }
        // A false hideView sizes the view to targetHeight and sets it GONE; a true one wraps
        // content, keeps visibility and calls onEnd instead.
        if (hideView.not()) {
            view.visibility = View.GONE
        }
        if (hideView) {
           onEnd()
        }
        view.postInvalidate()
    }
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
    override fun onAnimationStart(animation: Animator) = Unit
}
