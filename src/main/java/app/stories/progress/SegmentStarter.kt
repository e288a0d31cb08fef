package app.stories.progress

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.landedor.stories.widget.StoryProgress

/**
 * Starts one segment of the story progress: the segments before it are shown full, the ones after
 * it empty, and this one fills over duration ms, then the progress listener hears onComplete.
 */
class SegmentStarter(
    private val progress: StoryProgress,
    private val index: Int,
    private val duration: Long,
) : Runnable {

    override fun run() {
        for (i in 0 until progress.childCount) {
            val segment = progress.getChildAt(i) as? LinearProgressIndicator ?: continue
            segment.progress = if (i < index) segment.max else 0
        }
        val segment = progress.getChildAt(index) as? LinearProgressIndicator ?: return
        progress.animator = ObjectAnimator.ofInt(segment, "progress", 0, segment.max).apply {
            this.duration = this@SegmentStarter.duration
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    progress.listener?.onComplete()
                }
            })
            start()
        }
    }
}
