package app.ui2

import ay.a0_2
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetector
import sb.f_2
import app.coroutines.l_2

/**
 * Closes the face detector and resumes with the rotation of the detected face, or 0 when there is none.
 */
class FaceDetectionCallback(
    val detector: FaceDetector,
    val continuation: l_2<Int>
) : f_2<MutableList<Face>> {
    override fun b(result: MutableList<Face>) {
        val face = a0_2.x(result)
        // The detector is closed before either outcome is passed on.
        detector.close()
        // A null face resumes with 0, the same value as an upright head.
        if (face == null) {
            continuation.y(0, null)
            detector.close()
            return
        }

        // Rotation of the head around the z-axis, truncated to whole degrees.
        continuation.y((face.headEulerAngleZ.toInt()), null)
    }
}
