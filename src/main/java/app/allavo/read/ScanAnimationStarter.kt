/*
 * Animates the phone icon on three axes that all play together. Each animator lasts 2000 ms,
 * repeats forever and reverses direction at each end. The combined set is started and stored in
 * `fragment.animatorSet`.
 */
package app.allavo.read

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import anim.ScanUpdateListener

/**
 * Starts the endlessly repeating phone movement on the scan screen.
 */
class ScanAnimationStarter(view: View, private val fragment: MrtdReadFragment) : Runnable {
    override fun run() {
        val animX = ObjectAnimator.ofFloat(
            fragment.phoneIconView, "translationX", 0f, (fragment.phoneIconView?.width ?: 0) / 3f
        ).apply {
            duration = 2000L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            // Only this animator gets the update listener; since all three share duration, repeat
            // mode and start time, its ticks line up with the others.
            addUpdateListener(ScanUpdateListener(fragment, 2))
        }

        val animY = ObjectAnimator.ofFloat(
            fragment.phoneIconView, "translationY", 0f, (fragment.phoneIconView?.height ?: 0) / 7f
        ).apply {
            duration = 2000L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }

        val animRot = ObjectAnimator.ofFloat(
            fragment.phoneIconView, "rotation", 0f, 27f
        ).apply {
            duration = 2000L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }

        // The new set replaces whatever `animatorSet` held before.
        fragment.animatorSet = AnimatorSet().apply {
            play(animX).with(animY).with(animRot)
            start()
        }
    }
}
