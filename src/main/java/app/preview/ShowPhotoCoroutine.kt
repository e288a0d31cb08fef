/*
 * Loads a document's file into a PhotoResult for preview, decoding on the IO dispatcher, then
 * updates the view model's observable state. PDFs get a first-page bitmap with no rotation.
 * Decoded images go through bitmapProcessor, whose angle is converted to quarter turns. The final
 * state writes clear the pending photo and loading state and show the photo in every case,
 * including a null file.
 */
package app.preview

import android.net.Uri
import android.webkit.MimeTypeMap
import app.identity2.DocumentInfo
import app.preview.PreviewPhotoDocumentViewModel.PhotoResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import ui.util.UiMiscUtils

internal suspend fun PreviewPhotoDocumentViewModel.showPhoto(doc: DocumentInfo)
{
        val file = doc.document
        // The MIME type comes from the file URL's extension. An unknown or missing extension
        // leaves mime null, so the file takes the image branch.
        val extension =
            file?.let { MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(it).toString()) }
        val mime = file?.let {
            extension?.let { x ->
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(x)
            }
        }

        var hasChangedOrientation = false
        val newPhotoResult = when {
            file == null -> null

            mime == "application/pdf" -> {
                PhotoResult(
                    bitmap = withContext(Dispatchers.IO) {
                        decodePdf(file, this@showPhoto)
                    }
                )
            }

            else -> {
                val bitmap = withContext(Dispatchers.IO) { decodeImage(file) }
                if (bitmap == null) {
                    PhotoResult()
                } else {
                    val rotation = bitmapProcessor.process(bitmap)
                    // The angle is expressed in quarter turns, passed through roundFloat, and then
                    // scaled back by 90.
                    val finalRotation = UiMiscUtils.roundFloat(rotation / 90f) * 90
                    Logger.debug("Face rotation: $rotation $finalRotation")
                    // This flag is set only for successfully decoded images, not for PDFs, failed
                    // decodes or a null file.
                    hasChangedOrientation = true
                    PhotoResult(bitmap = bitmap, rotation = finalRotation)
                }
            }
        }

        // A null file yields a null result, while a failed image decode yields an empty
        // PhotoResult.
        photoResult.value = newPhotoResult
        pendingPhoto.value = null
        loading.value = false
        photoVisible.value = true
        rotationApplied.value = hasChangedOrientation
}
