/*
 * Defines the contract between a frame source and a face detector: callers call start, feed raw
 * frames with a target rectangle through detect, then call stop, and they receive one
 * DetectionResult per frame. Every result carries the FrameInput it was made from, so callers can
 * use the image along with the outcome.
 */
package app.domain

import android.graphics.RectF

interface FaceAnalyzer {

    sealed class DetectionResult(
        val frame: FrameInput,
    ) {
        class NoFace(frame: FrameInput) : DetectionResult(frame = frame)
        class MultipleFaces(frame: FrameInput) : DetectionResult(frame = frame)
        class FaceDetected(
            frame: FrameInput,
            val imageSize: Size,
            val faceBounds: RectF,
        ) : DetectionResult(frame = frame)

        /**
         * bounds holds the face rectangle in the same normalized coordinates as
         * FaceDetected.faceBounds.
         */
        class PartialFace(
            frame: FrameInput,
            val bounds: RectF,
        ) : DetectionResult(frame = frame)

        class Error(frame: FrameInput) : DetectionResult(frame = frame)
    }

    class FrameInput(
        val data: ByteArray,
        val width: Int,
        val height: Int,
        val orientation: Int,
        val scale: Int,
    )

    class DownscaledImage(
        val width: Int,
        val height: Int,
        val bytes: ByteArray,
    )

    class Size(
        val width: Int,
        val height : Int,
    )

    fun start()
    fun stop()
    fun detect(
        bounds: RectF,
        orientation: Int,
        scale: Int,
        width: Int,
        height: Int,
        data: ByteArray,
        onResult: (DetectionResult) -> Unit,
    )
}
