/*
 * Decodes an image file into a bitmap and turns it by the EXIF rotation, returning null on any
 * failure.
 */
package app.preview

import android.graphics.Bitmap
import android.graphics.Matrix
import exif.ExifReader
import logging.Logger
import java.io.File

private suspend fun PreviewPhotoDocumentViewModel.decodeImage(file: File): Bitmap? {
    return try {
        val exifInterface = ExifReader(file)
        val bitmap = decodeBitmap(file.absolutePath)
        // With zero rotation the decoded bitmap is returned as is.
        if (exifInterface.rotationDegrees() != 0) {
            val rotatedBitmap = bitmap.run {
                // A 90-degree matrix turns a 4000x3000 bitmap into 3000x4000; the unrotated source
                // is recycled once copied.
                Bitmap.createBitmap(
                    this,
                    0,
                    0,
                    width,
                    height,
                    Matrix().apply { setRotate(exifInterface.rotationDegrees().toFloat()) },
                    true
                ).also {
                    recycle()
                }
            }
            rotatedBitmap
        } else {
            bitmap
        }
    } catch (e: Throwable) {
        // Catches every Throwable, errors included; only Exceptions also go to logError.
        Logger.error(e)
        (e as? Exception)?.let { logError("Can't decode image", it) }
        null
    }
}
