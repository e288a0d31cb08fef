/*
 * When the animator it listens to ends, faceView.p is started unless faceView.c() returns true;
 * start, cancel and repeat events are ignored.
 */
package app.ui.input

import android.animation.Animator
import com.ixrevan.sns.core.widget.SNSLivenessFaceView

class LivenessPulseAnimatorListener(private val faceView: SNSLivenessFaceView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        if (!faceView.c()) {
            faceView.p.start()
        }
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
