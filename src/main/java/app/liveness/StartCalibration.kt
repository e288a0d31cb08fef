/*
 * Runs a three-step calibration sequence, pausing after each of the first two steps until
 * waitingForFrame is cleared, and finally posts busy as false.
 */
package app.liveness

import app.liveness.LivenessViewModel.CalibrationEvent
import kotlinx.coroutines.delay

suspend fun LivenessViewModel.startCalibration(
    segment1: Float,
    segment2: Float,
    segment3: Float
) {
    calibrationEvents.postValue(CalibrationEvent.Step(segment1))
    delay(250)
    // The loop below polls every 100 ms and only ends once waitingForFrame is set back to false;
    // nothing in this method clears it.
    waitingForFrame = true
    // wait until waitingForFrame is reset
    while (waitingForFrame) {
        delay(100)
    }
    calibrationEvents.postValue(CalibrationEvent.Step(segment2))
    delay(250)
    waitingForFrame = true
    while (waitingForFrame) {
        delay(100)
    }
    calibrationEvents.postValue(CalibrationEvent.Finish(segment3))
    delay(250)
    busy.postValue(false)
}
