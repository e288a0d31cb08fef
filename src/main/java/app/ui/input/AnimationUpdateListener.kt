/*
 * Passes ValueAnimator frames to a handler chosen by kind, with target cast to the type that kind
 * expects. Kind 0 forwards to SNSLivenessFaceView.a. Any other kind treats the target as a
 * WithdrawalSuccessFragment and uses that fragment's isLoaded flag so the sound and vibration fire
 * once.
 */
package app.ui.input

import android.animation.ValueAnimator
import android.media.MediaPlayer
import app.ui.vibrateBriefly
import com.ixrevan.sns.core.widget.SNSLivenessFaceView
import landedor.com.R
import withdrawal.success.WithdrawalSuccessFragment

internal class AnimationUpdateListener(
    private val target: Any, private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // A kind that does not match its target's type fails with a ClassCastException on the
        // first frame.
        when (kind) {
            0 -> SNSLivenessFaceView.a(target as SNSLivenessFaceView, animator)

            else -> (target as WithdrawalSuccessFragment).run {
                // Play the success sound once, when the animation passes 30%
                if (animator.animatedValue as Float > 0.3f && !isLoaded) {
                    // Each player releases itself when playback completes, so a new one can be
                    // created safely for each success.
                    MediaPlayer.create(requireContext(), R.raw.success_sound).apply { setOnCompletionListener { it.release() } }.start()
                    // Setting the flag here means later frames above 0.3 skip the block.
                    isLoaded = true
                    requireContext().vibrateBriefly()
                }
            }
        }
    }
}
