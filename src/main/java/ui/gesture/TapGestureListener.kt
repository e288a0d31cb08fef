/*
 * Forwards confirmed single taps and double taps to optional callbacks; a missing callback returns
 * false, which reports the event as unhandled to the GestureDetector.
 */
package ui.gesture

import android.view.GestureDetector
import android.view.MotionEvent

class TapGestureListener(
   @JvmField val singleTapAction: ((MotionEvent) -> Boolean)?,
   @JvmField val doubleTapAction: ((MotionEvent) -> Boolean)?
) : GestureDetector.SimpleOnGestureListener() {

   override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
      return singleTapAction?.invoke(e) ?: false
   }

   override fun onDoubleTap(e: MotionEvent): Boolean {
      return doubleTapAction?.invoke(e) ?: false
   }
}
