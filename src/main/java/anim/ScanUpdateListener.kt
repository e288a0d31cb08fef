package anim

import android.animation.ValueAnimator
import app.allavo.read.MrtdReadFragment

/**
 * The chip-read screen's scan animation (kind 2): each frame of the phone's movement redraws the
 * screen's content under it.
 */
class ScanUpdateListener(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        (target as MrtdReadFragment).contentView?.invalidate()
    }
}
