/*
 * Draws a horizontal row of equal-width progress segments, one per story, each with a white
 * indicator over a track color. setSegments rebuilds the row. The public animator field is never
 * started in this class. pause, resume and detaching act on whatever animator it holds, and
 * detaching also cancels it and clears it.
 */
package com.landedor.stories.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.android.material.progressindicator.LinearProgressIndicator
import utils.dp
import landedor.com.R

class StoryProgress(context: Context, attrs: AttributeSet?) :
  LinearLayout(context, attrs) {

  fun interface Listener {
    fun onComplete()
  }

  companion object {
    private const val DEFAULT = 0
  }

  //segment view params
  private val segmentMargin = 3.dp.toInt()
  private val segmentTopMargin = 6.dp.toInt()

  private val trackCornerRadius = 3.dp.toInt()
  private val indicatorColor = ContextCompat.getColor(context, R.color.constWhite)
  private val trackColor = ContextCompat.getColor(context, R.color.storyProgressTrack)

  /**
   * Anyone can read it, but only setListener assigns it.
   */
  var listener: Listener? = null
    private set

  var animator: ObjectAnimator? = null

  init {
    orientation = HORIZONTAL
    15.dp.toInt().also {
      setPadding(it, DEFAULT, it, DEFAULT)
    }
  }

  override fun onDetachedFromWindow() {
    // Listeners are removed before cancel, so cancelling fires no cancel or end callbacks into a
    // view that is already detached.
    animator?.removeAllListeners()
    animator?.cancel()
    animator = null
    super.onDetachedFromWindow()
  }

  fun setSegments(storiesCount: Int) {
    // Old segments are removed first, so a count of 0 leaves an empty row.
    removeAllViews()
    repeat(storiesCount) {
      addView(
        LinearProgressIndicator(context, null).apply {
          isIndeterminate = false
          this.trackCornerRadius = this@StoryProgress.trackCornerRadius
          this.trackColor = this@StoryProgress.trackColor
          this.setIndicatorColor(this@StoryProgress.indicatorColor)
          max = 10 * 1000
          // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT; with weight 1, every segment
          // gets an equal share of the width.
          layoutParams = LayoutParams(-1, -2).apply {
            weight = 1f
            rightMargin = segmentMargin
            leftMargin = segmentMargin
            topMargin = segmentTopMargin
          }
        }
      )
    }
  }

  fun setListener(newListener: Listener) {
    this.listener = newListener
  }

  fun pause() {
    animator?.pause()
  }

  fun resume() {
    animator?.resume()
  }
}
