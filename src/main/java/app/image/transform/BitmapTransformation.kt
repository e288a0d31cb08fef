package app.image.transform

import android.graphics.Bitmap
import sizing.Size

/**
 * An interface that defines how to modify a [Bitmap] to apply a visual effect.
 */
interface BitmapTransformation {

    /** A key which identifies this transformation and its parameters. */
    val cacheKey: String

    /**
     * Return a new [Bitmap] transformed using the input [bitmap].
     * @param bitmap The [Bitmap] to be transformed. The value should not be recycled in this method.
     * @param size The requested size of the output.
     */
    suspend fun transform(bitmap: Bitmap, size: Size): Bitmap
}
