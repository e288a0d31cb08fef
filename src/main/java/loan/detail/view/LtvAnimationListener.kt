/*
 * Animator listener that stores the target percent on the LTV indicator when an animation ends.
 */
package loan.detail.view

import android.animation.Animator
import com.landedor.loan_detail.LtvIndicator

internal class LtvAnimationListener(
    val ltvIndicator: LtvIndicator,
    val targetPercent: Float,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) = Unit

    /**
     * Android also calls this after a cancel, so a cancelled animation still leaves the indicator
     * at the target.
     */
    override fun onAnimationEnd(animation: Animator) {
        ltvIndicator.currentPercent = targetPercent
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
