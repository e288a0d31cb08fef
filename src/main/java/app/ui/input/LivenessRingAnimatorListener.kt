/*
 * When the animator ends, faceView.n is started unless faceView.c() is true. Android also calls
 * onAnimationEnd after a cancel, so a cancelled run still triggers this.
 */
package app.ui.input

import android.animation.Animator
import com.ixrevan.sns.core.widget.SNSLivenessFaceView

class LivenessRingAnimatorListener(private val faceView: SNSLivenessFaceView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        if (!faceView.c()) {
            faceView.n.start()
        }
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
