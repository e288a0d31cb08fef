/*
 * Turns touches on a chart into a pointer position. A held press reports its starting x after a
 * delay, dragging reports each new x at once, and lifting or cancelling calls onRelease. The
 * delayed report runs on a main-looper handler and is cancelled by any move, lift or cancel, so it
 * fires only when no such event arrives within the delay.
 */
package chart

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View

class ChartTouchListener(private val callback: TouchCallback) : View.OnTouchListener {
    private val handler = Handler(Looper.getMainLooper())

    // Runs after a long press at the position of the initial touch
    private val longPressRunnable = Runnable {
        callback.onMove(lastX)
    }

    private var lastX = 0F

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val x = motionEvent.x
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = x
                // For example, a press at x=120 held for 250 ms with no move event calls
                // onMove(120).
                handler.postDelayed(longPressRunnable, INTERVAL_MS)
            }
            MotionEvent.ACTION_MOVE -> {
                handler.removeCallbacks(longPressRunnable)
                callback.onMove(x)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                handler.removeCallbacks(longPressRunnable)
                callback.onRelease()
            }
            else -> return false
        }
        // Consuming the event keeps the rest of the gesture coming to this listener. Other actions
        // return false and are left to the view.
        return true
    }

    interface TouchCallback {
        fun onMove(x: Float)
        fun onRelease()
    }

    companion object {
        private const val INTERVAL_MS = 250L
    }
}
