@file:JvmName("YuvJpegEncoder")

package app.ui2

import android.graphics.Rect
import android.graphics.YuvImage
import app.domain.FaceAnalyzer
import java.io.ByteArrayOutputStream

/** Converts the frame input into a JPEG image, rotating it first when its rotation is 90 or 270 degrees. */
fun encodeJpeg(input: FaceAnalyzer.FrameInput, quality: Int): FaceAnalyzer.DownscaledImage {

    // input.orientation selects the rotation: 90 and 270 swap width and height, any other value passes
    // data through unchanged.
    val (data, w0, h0) = when (input.orientation) {
        90 -> {
            val data = rotate90(input.data, input.width, input.height)
            Triple(data, input.height, input.width)
        }
        270 -> {
            // Rotates by 90 degrees, then reverses the luma plane and the order of the chroma pairs for another 180 degrees.
            val data = rotate90(input.data, input.width, input.height)
            val frameSize = input.width * input.height
            // Luma of w*h plus interleaved chroma of w*h/2, e.g. 640x480 gives 460,800 bytes.
            val data2 = ByteArray(frameSize * 3 / 2)
            var u = 0
            for (i in frameSize - 1 downTo 0) {
                data2[u++] = data[i] // Y
            }
            // Pairs are taken from the end but copied in their own byte order, so each chroma pair
            // stays intact.
            for (i in frameSize * 3 / 2 - 1 downTo frameSize step 2) {
                data2[u++] = data[i - 1]
                data2[u++] = data[i]
            }
            Triple(data2, input.height, input.width)
        }
        else -> Triple((input.data), input.width, input.height)
    }
    val outputStream = ByteArrayOutputStream()
    outputStream.use {
        val yuvImage = YuvImage((data), (input.scale), (w0), (h0), null)
        // The crop covers the whole frame after rotation.
        yuvImage.compressToJpeg(Rect(0, 0, w0, h0), (quality), outputStream)
        return FaceAnalyzer.DownscaledImage(w0, h0, outputStream.toByteArray())
    }
}

/** Rotates a YUV 4:2:0 frame with interleaved chroma, [width] by [height] pixels, by 90 degrees. */
fun rotate90(data: ByteArray, width: Int, height: Int): ByteArray {
    val frameSize = width * height
    var i = frameSize * 3 / 2
    val rotated = ByteArray(i)
    var out = 0
    // Each output row is a source column read bottom to top, turning the luma clockwise.
    for (x in 0 until width) {
        for (y in height - 1 downTo 0) {
            rotated[out++] = data[y * width + x]
        }
    }
    // Chroma is filled backwards pair by pair; width and height should be even for the pairs to
    // line up.
    i--
    for (x in width - 1 downTo 1 step 2) {
        for (row in 0 until height / 2) {
            val offset = row * width + frameSize
            rotated[i--] = data[offset + x]
            rotated[i--] = data[x - 1 + offset]
        }
    }
    return rotated
}
