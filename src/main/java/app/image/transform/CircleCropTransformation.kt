/*
 * Crops a bitmap to a circle whose diameter is its shorter side, centering the source on a square
 * output; the requested size is ignored.
 */
package app.image.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import sizing.Size

/** A [BitmapTransformation] that crops an image into a circle. */
internal class CircleCropTransformation : BitmapTransformation {

    override val cacheKey: String = CircleCropTransformation::class.java.name

    override suspend fun transform(bitmap: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        // A 200x100 input gives diameter 100 and radius 50, so the bitmap is drawn at (-50, 0) and
        // its middle 100 columns fill the circle.
        val diameter = minOf(bitmap.width, bitmap.height)
        val radius = diameter / 2f
        val output = Bitmap.createBitmap(diameter, diameter, bitmap.config ?: Bitmap.Config.ARGB_8888)

        val canvas = Canvas(output)
        canvas.drawCircle(radius, radius, radius, paint)

        // SRC_IN keeps source pixels only where the circle was already drawn, so everything
        // outside it stays transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, radius - bitmap.width / 2f, radius - bitmap.height / 2f, paint)

        return output
    }

    override fun equals(other: Any?) = other is CircleCropTransformation

    override fun hashCode() = this::class.java.hashCode()
}
