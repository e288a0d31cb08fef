package app.swipe

import android.animation.Animator
import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import animation.AnimatorEndListener

// Touch listener that turns a vertical drag of the target view into a dismiss gesture
// with a settle animation; callbacks report the drag progress and the dismissal.
class SwipeDismissListener(
    private val target: View,
    private val onDismiss: () -> Unit, // called once the view is dismissed
    private val onDrag: (Float, Int) -> Unit, // receives the current offset and the dismiss threshold
    private val canDismiss: () -> Boolean // false dismisses at once instead of animating the view off-screen
) : View.OnTouchListener {
    /**
     * A quarter of the height, read at each use, so a listener built before layout gets the laid
     * out height: a 400 px view gives a 100 px threshold each way.
     */
    private val dismissThreshold: Int get() = target.getHeight() / 4

    private var dragging: Boolean = false

    private var touchStartY: Float = 0f

    // Animates the view to the given offset; dismisses only when it ends off-screen,
    // so short drags below the threshold bounce back without triggering removal.
    private fun settleTo(to: Float) { // to ∈ { 0, ±height }
        // Each animated frame is reported to onDrag, so progress UI follows the settle just as it
        // follows the drag.
        target.animate()
            .translationY(to)
            .setDuration(200)
            .setInterpolator(AccelerateInterpolator())
            .setUpdateListener { _ ->
                val dY: Float = target.translationY
                onDrag(dY, dismissThreshold)
            }
            .setListener(AnimatorEndListener({ _: Animator ->
                if (to != 0f) {
                    onDismiss()
                }
                // target.animate() hands back the same animator each time, so the update listener
                // is removed to keep it off later animations.
                target.animate().setUpdateListener(null)
            }, null))
            .start()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                val hitRect: Rect = Rect()
                target.getHitRect(hitRect)
                // Only a press inside the target starts a drag, but the event is consumed either
                // way.
                if (hitRect.contains(motionEvent.getX().toInt(), motionEvent.getY().toInt())) {
                    dragging = true
                }

                touchStartY = motionEvent.getY()

                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Reads and resets the flag in one step, so each drag ends exactly once.
                if (dragging.also { dragging = false }) {
                    // The off-screen distance comes from the height of the view receiving the
                    // touches, not the target.
                    val viewHeight: Int = view.height
                    val dY: Float = target.translationY
                    // Past the threshold the view settles one full height off-screen in the drag
                    // direction; otherwise it springs back to 0.
                    val final = if (dY < -dismissThreshold) {
                        -viewHeight.toFloat()
                    } else if (dY > dismissThreshold) {
                        viewHeight.toFloat()
                    } else {
                        0f
                    }

                    if (final != 0f && !canDismiss()) {
                        onDismiss()
                    } else {
                        settleTo(final)
                    }
                }

                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // Drive the view 1:1 with the pointer and report the current offset.
                if (dragging) {
                    val eventY: Float = motionEvent.getY()

                    // Measured from the press point, so the view doesn't jump on the first move.
                    val dY: Float = (eventY - touchStartY)
                    target.translationY = dY

                    onDrag(dY, dismissThreshold)
                }

                return true
            }

            else -> {
                // Any other action, such as an extra pointer, is left unhandled.
                return false
            }
        }
    }
}
