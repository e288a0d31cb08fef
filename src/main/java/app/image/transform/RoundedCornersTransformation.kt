/*
 * Rounds each corner of a bitmap with its own radius, drawing the source centered into an output
 * whose size is the requested size divided by a scale from ScaleUtils.calculateScale. The four
 * radii are the whole identity of an instance: they form the cache key and drive equals and
 * hashCode, so instances with equal radii are interchangeable. transform clears a new bitmap,
 * shades a rounded-rect path covering it with a clamped bitmap shader shifted to center the
 * source, and returns that bitmap.
 */
package app.image.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import dimension.resolve
import scaling.ScaleUtils
import sizing.Size
import sizing.isOriginal
import kotlin.math.roundToInt

/**
 * A [BitmapTransformation] that rounds the corners of an image.
 * @param topLeft The top left corner radius in px.
 * @param topRight The top right corner radius in px.
 * @param bottomLeft The bottom left corner radius in px.
 * @param bottomRight The bottom right corner radius in px.
 */
internal class RoundedCornersTransformation(
    val topLeft: Float = 0F,
    val topRight: Float = 0F,
    val bottomLeft: Float = 0F,
    val bottomRight: Float = 0F
) : BitmapTransformation {

    /**
     * Negative radii make construction fail with IllegalArgumentException.
     */
    init {
        require(topLeft >= 0 && topRight >= 0 && bottomLeft >= 0 && bottomRight >= 0) {
            "All radii must be >= 0."
        }
    }

    override val cacheKey = "${RoundedCornersTransformation::class.java.name}-" +
        "$topLeft,$topRight,$bottomLeft,$bottomRight"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RoundedCornersTransformation &&
            topLeft == other.topLeft &&
            topRight == other.topRight &&
            bottomLeft == other.bottomLeft &&
            bottomRight == other.bottomRight
    }

    override fun hashCode(): Int {
        var result = topLeft.hashCode()
        result = 31 * result + topRight.hashCode()
        result = 31 * result + bottomLeft.hashCode()
        result = 31 * result + bottomRight.hashCode()
        return result
    }

    override suspend fun transform(bitmap: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        // An original size keeps the bitmap's own dimensions; otherwise each requested dimension
        // is resolved, with 1 passed to resolve.
        val width = if (size.isOriginal) bitmap.width else size.width.resolve(1)
        val height = if (size.isOriginal) bitmap.height else size.height.resolve(1)

        // Calculate the scaled max width and height.
        val scale = ScaleUtils.calculateScale(bitmap.width, bitmap.height, width, height, 1)
        // Dividing the target by scale gives the output size, for example a 100x100 target with
        // scale 0.5 gives a 200x200 output.
        val scaledMaxWidth = (width / scale).roundToInt()
        val scaledMaxHeight = (height / scale).roundToInt()

        val output = Bitmap.createBitmap(scaledMaxWidth, scaledMaxHeight, bitmap.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        // Clears the canvas so pixels outside the rounded path are transparent.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        // Crop the image.
        val matrix = Matrix().apply {
            // The translation centers the source and crops any overflow evenly: a 300-wide bitmap
            // in a 200-wide output is shifted by -50.
            setTranslate((scaledMaxWidth - bitmap.width) / 2f, (scaledMaxHeight - bitmap.height) / 2f)
        }
        // CLAMP repeats the edge pixels wherever the output extends past the shifted bitmap.
        paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply { setLocalMatrix(matrix) }

        // Each corner takes an x and a y radius, in clockwise order from top-left, so every corner
        // is circular.
        val radii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
        val rect = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        val path = Path().apply { addRoundRect(rect, radii, Path.Direction.CW) }

        canvas.drawPath(path, paint)
        return output
    }
}
