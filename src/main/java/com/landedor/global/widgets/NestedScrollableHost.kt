/*
 * Wraps a horizontally scrollable first child and, while that child can scroll in some direction,
 * decides for each gesture whether ancestors may intercept touches. A down event blocks the
 * parent. A move past the touch slop gives control back for mostly vertical drags, and for
 * horizontal drags the child cannot follow. It always returns the superclass result, so it never
 * takes the events itself.
 */
package com.landedor.global.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost(
  context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

  var touchSlop = 0
  private var downX = 0f
  private var downY = 0f
  init {
    touchSlop = ViewConfiguration.get(context).scaledTouchSlop
  }

  private fun canScroll(delta: Float): Boolean {
    // Negated because a finger moving right (delta > 0) scrolls content toward its start: dx = +30
    // gives direction -1, which checks canScrollHorizontally(-1).
    val direction = -delta.sign.toInt()
    return getChild()?.canScrollHorizontally(direction) ?: false
  }

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    // When there is no child, or it can scroll neither way, interception is left entirely to the
    // parent.
    if (canScroll(-1f) || canScroll(1f)) {
      when (ev.action) {
        MotionEvent.ACTION_DOWN -> {
          downX = ev.x
          downY = ev.y
          parent.requestDisallowInterceptTouchEvent(true)
        }
        MotionEvent.ACTION_MOVE -> {
          val dx = ev.x - downX
          val dy = ev.y - downY
          // Horizontal distance is halved, so it must exceed twice the slop and more than twice
          // the vertical distance: dx = 40, dy = 25 gives 20 against 25, which is handled as
          // vertical.
          val scaledDx = dx.absoluteValue * 0.5f
          val scaledDy = dy.absoluteValue * 1f
          if (scaledDx > touchSlop || scaledDy > touchSlop) {
            if (scaledDy > scaledDx) {
              parent.requestDisallowInterceptTouchEvent(false)
            } else {
              if (canScroll(dx)) {
                parent.requestDisallowInterceptTouchEvent(true)
              } else {
                parent.requestDisallowInterceptTouchEvent(false)
              }
            }
          }
        }
      }
    }

    return super.onInterceptTouchEvent(ev)
  }

  private fun getChild(): View? {
    return if (childCount > 0) {
      getChildAt(0)
    } else {
      null
    }
  }
}
