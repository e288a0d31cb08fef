/*
 * Detects the device being turned face down and back face up within two seconds, using the third
 * value of each sensor event, and then calls onTurnedUp. isFaceUp and isCovered carry the state
 * between events. A main-thread handler clears isCovered once the two seconds pass.
 */
package app.ui

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment

class ProximitySensorListener : SensorEventListener {
    var isFaceUp: Boolean = true
    var isCovered = false
    var onTurnedUp: () -> Unit = {}

    var handler = Handler(Looper.getMainLooper())

    fun getSensorManager(fragment: Fragment) =
            fragment.activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    override fun onSensorChanged(event: SensorEvent?) {
        // values[2] is the z-axis acceleration: positive face up, negative face down
        event?.values?.getOrNull(2)?.let { axis ->
            if (axis in 0f..13f) {
                if (isCovered) onTurnedUp()
                isCovered = false
                isFaceUp = true
            } else if (axis in -13f..-9f) {
                if (isFaceUp) {
                    isCovered = true
                    // Each new face-down turn cancels any pending reset, which restarts the
                    // two-second window.
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed({ isCovered = false }, 2000)
                }
                isFaceUp = false
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, p1: Int) {
    }
}
