/*
 * Runs face analysis with the platform android.media.FaceDetector. Each detect call re-encodes a
 * raw camera frame as JPEG, decodes it at reduced size into an RGB_565 bitmap, looks for one face
 * and reports one DetectionResult through the callback. buildResult turns a found face into a
 * mirrored, normalized rectangle and checks it against the caller's bounds. The detector is
 * created on first use and kept in a field until stop clears it, and failures are logged and
 * reported as NoFace.
 */
package app.domain

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.graphics.RectF
import android.media.FaceDetector
import app.domain.FaceAnalyzer.DetectionResult
import app.domain.FaceAnalyzer.DetectionResult.FaceDetected
import app.domain.FaceAnalyzer.DetectionResult.MultipleFaces
import app.domain.FaceAnalyzer.DetectionResult.NoFace
import app.domain.FaceAnalyzer.DetectionResult.PartialFace
import app.domain.FaceAnalyzer.FrameInput
import app.domain.FaceAnalyzer.Size
import app.ui2.encodeJpeg
import logging.logError
import kotlin.math.max

class AndroidFaceDetector : FaceAnalyzer {
    /**
     * Built lazily by detect with the first decoded bitmap's width and height; null means the next
     * frame creates a new one sized for its own bitmap.
     */
    private var detector: FaceDetector? = null

    override fun start() {
        // do nothing
    }

    override fun stop() {
        detector = null
    }

    override fun detect(
        bounds: RectF,
        orientation: Int,
        scale: Int,
        width: Int,
        height: Int,
        data: ByteArray,
        onResult: (DetectionResult) -> Unit,
    ) {
        val frame = FrameInput(
            data = data,
            width = width,
            height = height,
            orientation = orientation,
            scale = scale,
        )
        // onResult is called exactly once per detect, synchronously, with either the computed
        // result or NoFace after an exception.
        onResult(
            try {
                val encoded = encodeJpeg(
                    input = frame,
                    quality = 100,
                )
                val options = BitmapFactory.Options().apply {
                    // Downsamples so the longer side lands near 512 pixels: a 1920x1080 frame
                    // gives max(3, 2) = 3, and frames under 512 on both sides give 0, which
                    // BitmapFactory treats as no downsampling.
                    inSampleSize = max(
                        encoded.width / 512,
                        encoded.height / 512,
                    )
                }
                // The copy to RGB_565 is needed because the platform FaceDetector only accepts
                // bitmaps in that format.
                val bitmap = BitmapFactory.decodeByteArray(
                    encoded.bytes,
                    0,
                    encoded.bytes.size,
                    options,
                ).copy(
                    Bitmap.Config.RGB_565,
                    false,
                )
                // maxFaces is 1 and the faces array has one slot, so at most one face is reported.
                val detector = this.detector ?: FaceDetector(
                    bitmap.width,
                    bitmap.height,
                    1,
                ).also {
                    // remember face detector
                    this.detector = it
                }

                // scan image for face
                val faces: Array<FaceDetector.Face?> = Array(1) { null }
                detector.findFaces(bitmap, faces)

                // prepare detection result
                when (faces.filterNotNull().size) {
                    // no face detected
                    0 -> NoFace(frame = frame)
                    // single face detected
                    1 -> buildResult(
                        bounds = bounds,
                        face = faces.first { face -> face != null }!!,
                        frame = frame,
                        size = Size(
                            width = bitmap.width,
                            height = bitmap.height,
                        ),
                    )
                    // multiple faces detected
                    else -> MultipleFaces(frame = frame)
                }
            } catch (exception: Exception) {
                exception.logError()
                NoFace(frame = frame)
            }
        )
    }

    private fun buildResult(
        bounds: RectF,
        face: FaceDetector.Face,
        frame: FrameInput,
        size: Size,
    ) = when {
        // Detections below 0.3 confidence count as no face.
        face.confidence() < 0.3f -> NoFace(
            frame = frame,
        )
        else -> run {
            // face detected
            val faceMidPoint = PointF()
            face.getMidPoint(faceMidPoint)
            // Box around the point between the eyes, two eye distances wide and three tall; for
            // example, midpoint (240, 320) with eye distance 40 gives (200, 260, 280, 380).
            val faceBounds = RectF(
                /* left = */faceMidPoint.x - face.eyesDistance(),
                /* top = */faceMidPoint.y.toInt() - face.eyesDistance() * 1.5f,
                /* right = */faceMidPoint.x.toInt() + face.eyesDistance(),
                /* bottom = */faceMidPoint.y.toInt() + face.eyesDistance() * 1.5f,
            )
            // Converts to fractions of the downsampled bitmap and mirrors horizontally, so left
            // and right swap: with width 480 and height 640 the box above becomes about (0.417,
            // 0.406, 0.583, 0.594); bounds must use this same mirrored, normalized space.
            val faceBoundsNormalized = RectF(
                /* left = */(size.width - faceBounds.right) / size.width,
                /* top = */faceBounds.top / size.height,
                /* right = */(size.width - faceBounds.left) / size.width,
                /* bottom = */faceBounds.bottom / size.height,
            )

            when {
                // face is inside the bounds
                bounds.contains(faceBoundsNormalized) -> FaceDetected(
                    frame = frame,
                    faceBounds = faceBoundsNormalized,
                    imageSize = size,
                )
                // face is not fully inside the bounds
                else -> PartialFace(
                    frame = frame,
                    bounds = faceBoundsNormalized,
                )
            }
        }
    }
}
