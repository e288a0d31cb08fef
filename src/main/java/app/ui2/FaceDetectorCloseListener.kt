package app.ui2

import com.google.mlkit.vision.face.FaceDetector
import sb.c_2
import app.coroutines.l_2

/** Closes the face detector and resumes with a rotation of 0. */
class FaceDetectorCloseListener(
    val detector: FaceDetector,
    val continuation: l_2<Int>
) : c_2 {

    override fun e() {
        // The detector is closed before resuming and is not used again here.
        detector.close()
        continuation.y(0, null)
    }
}
