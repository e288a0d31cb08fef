/*
 * Copies each animation frame's value onto both scale axes of one view, so the two axes stay
 * equal.
 */
package app.listeners

import android.animation.ValueAnimator
import android.view.View

internal class ScaleAnimatorListener(private val view: View) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values, because any other type makes this cast throw.
        view.scaleX = animation.animatedValue as Float
        view.scaleY = animation.animatedValue as Float
    }

}
