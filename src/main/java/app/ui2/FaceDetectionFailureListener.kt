package app.ui2

import com.google.mlkit.vision.face.FaceDetector
import sb.e
import app.coroutines.l_2

/**
 * Closes the face detector and resumes the continuation with the failure.
 */
class FaceDetectionFailureListener(
    val detector: FaceDetector,
    val continuation: l_2<Int>
) : e {

    override fun d(e: Exception) {
        detector.close()
        // Resuming with a failure rethrows the exception at the suspended caller.
        continuation.resumeWith(Result.failure(e))
    }
}
