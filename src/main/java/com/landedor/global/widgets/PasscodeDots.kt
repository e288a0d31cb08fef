/*
 * Row of round dot views for passcode entry; the dotsCount setter rebuilds all children whenever
 * the count changes. setupDot tints the first active dots as filled and pops newly filled ones
 * with a short scale animation. showError tints every dot with the error color. spreadDots tints
 * the dots green, enlarges them and slides each by a mirrored horizontal offset. Every call acts
 * on the current children.
 */
package com.landedor.global.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import landedor.com.R.styleable as Styleables
import utils.dp
import landedor.com.R

class PasscodeDots(
  context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

  /**
   * Rebuilds only on a real change, and the field starts at DEFAULT_COUNT (0), so setting 0 on a
   * new view creates no dots.
   */
  var dotsCount = DEFAULT_COUNT
    set(value) {
      if (value != field) {
        field = value
        setupDotsCount(value)
      }
    }

  private val activeTint = ContextCompat.getColorStateList(context, R.color.colorPrimary)
  private val inactiveTint = ContextCompat.getColorStateList(context, R.color.gray1)
  private val errorTint = ContextCompat.getColorStateList(context, R.color.colorError)
  private val successTint = ContextCompat.getColorStateList(context, R.color.green)
  private val dotSize = resources.getDimension(R.dimen.passcode_dot_size)

  /**
   * Placed after the tint and dotSize initializers, which run in declaration order; the dotsCount
   * setter reads dotSize, so moving this block up would build dots of size 0.
   */
  init {
    orientation = HORIZONTAL
    val a = context.obtainStyledAttributes(attrs, Styleables.PasscodeDots)
    // Attribute index 0, with 4 dots if it is absent.
    dotsCount = a.getInteger(0, 4)
    a.recycle()
  }

  private fun setupDotsCount(size: Int) {
    removeAllViews()
    (0 until size).forEach {
      View(context).apply {
        // Ids equal the index, from 0 to size - 1.
        id = it
        layoutParams = MarginLayoutParams(dotSize.toInt(), dotSize.toInt())
          .also {
            val margin = 8.dp.toInt()
            it.setMargins(margin, margin, margin, margin)
          }
        background = ContextCompat.getDrawable(context, R.drawable.bg_oval)?.also {
          it.setTint(ContextCompat.getColor(context, R.color.gray1))
        }
      }.also { addView(it) }
    }
  }

  fun setupDot(active: Int) {
    this.getCurrentDots().forEachIndexed { i, it ->
      val wasNotActive = it.backgroundTintList == inactiveTint
      // Dot i counts as filled when active >= i + 1, so active = 2 fills dots 0 and 1 and clears
      // the rest, and active = 0 clears all.
      val isActive = active >= i + 1
      it.backgroundTintList = if (isActive) activeTint else inactiveTint
      // Animates only a dot whose tint was inactiveTint before this call and is now active,
      // shrinking it from 1.2x to normal size over 400 ms.
      if (wasNotActive && isActive) {
        ValueAnimator.ofFloat(1.2f, 1.0f).apply {
          duration = 400
          addUpdateListener { animator ->
            val scale = animator.animatedValue as Float
            it.scaleX = scale
            it.scaleY = scale
          }
          start()
        }
      }
    }
  }

  fun spreadDots() {
    val dots = getCurrentDots()
    val dotsSize = dots.count()
    val spacing = 16.dp.toInt()
    // Offsets of the left half, outermost first; the right half mirrors them, and a middle dot stays
    val leftOffsets = ((dotsSize / 2 - 1) downTo 0).map { (it + 1) * dotSize + it * spacing }
    // With 4 dots of size D and spacing S, leftOffsets = [2D + S, D] and offsets = [2D + S, D, -D,
    // -(2D + S)]; with 3 dots, offsets = [D, 0, -D]. The list length always equals the dot count,
    // so offsets[index] exists for each child.
    val offsets = leftOffsets + List(dotsSize % 2) { 0f } + leftOffsets.reversed().map { it * -1 }
    dots.forEachIndexed { index, view ->
      view.backgroundTintList = successTint
      view.animate().apply {
        scaleX(1.55f)
        scaleY(1.55f)
        duration = 300
        translationX(offsets[index])
      }.start()
    }
  }

  fun showError() {
    getCurrentDots().forEach {
      it.backgroundTintList = errorTint
    }
  }

  private fun getCurrentDots() = children

  companion object {
    const val DEFAULT_COUNT = 0
  }
}
