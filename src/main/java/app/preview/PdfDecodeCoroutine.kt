/*
 * Renders only the first page of a PDF into an ARGB_8888 bitmap at page size, for display. It
 * returns null for a null file or on any failure. Nested finally blocks close the page, the
 * renderer and the descriptor in the reverse order of opening, even when rendering throws.
 */
package app.preview

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import logging.Logger

internal suspend fun decodePdf(file: File?, viewModel: PreviewPhotoDocumentViewModel): Bitmap? {
    file ?: return null
    var bitmap: Bitmap? = null
    try {
        val pfd =
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        try {
            val renderer = PdfRenderer(pfd)
            try {
                // A PDF with no pages makes this call throw, and the outer catch turns that into a
                // null result.
                val page = renderer.openPage(0)
                try {
                    val rendered = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                    page.render(rendered, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    // The bitmap is assigned only after render returns, so a render failure leaves
                    // the result null.
                    bitmap = rendered
                } finally {
                    page.close()
                }
            } finally {
                renderer.close()
            }
        } finally {
            pfd.close()
        }
    } catch (e: Exception) {
        Logger.error(e)
        viewModel.viewModelScope.launch(NonCancellable) { viewModel.sendLog(e, "Can't decode PDF") }
    }
    return bitmap
}
