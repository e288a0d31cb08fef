/*
 * Adapts an Animator end event to a plain callback, running onFinish after the base adapter's
 * handling.
 */
package ui.stories

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndListener(
    private val onFinish: () -> Unit
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        onFinish()
    }
}
