/*
 * Handles the user confirming that a previewed document is readable. It notifies the current
 * listener, then writes any user rotation into the EXIF orientation of the current side's raw
 * file, and finally navigates. The rotation write is best effort: a failure is logged
 * asynchronously and navigation still happens.
 */
package app.preview

import android.media.ExifInterface
import androidx.lifecycle.viewModelScope
import events.model.ReadableEvent
import exif.ExifEditor
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import ui.ImageAssets

internal suspend fun PreviewPhotoDocumentViewModel.onDataIsReadableClicked(rotation: Int)
{
    (
            ImageAssets.instance.currentListener()
                ?.send(ReadableEvent(currentDocument().type.value)))

    try {
        val normalizedRotation = rotation % 360
        val isRotated = normalizedRotation != 0
        if (isRotated)
            documentInfos().firstOrNull { it.side == currentSide() }
                ?.apply {
                    val exifEditor = ExifEditor(rawFile)
                    // A negative remainder is shifted into 0..359 before the stored EXIF rotation
                    // is added. For example, a rotation of -90 becomes 270, and with a stored 180
                    // this gives 450 % 360 = 90, which maps to ROTATE_90.
                    val v = ((if (normalizedRotation > 0) normalizedRotation else 360 + normalizedRotation) +
                            exifEditor.readRotation()) % 360
                    // Any sum that is not exactly 90, 180 or 270 is saved as ORIENTATION_NORMAL.
                    when (v) {
                        90 -> ExifInterface.ORIENTATION_ROTATE_90
                        180 -> ExifInterface.ORIENTATION_ROTATE_180
                        270 -> ExifInterface.ORIENTATION_ROTATE_270
                        else -> ExifInterface.ORIENTATION_NORMAL
                    }.toString().let { newValue ->
                        exifEditor.setOrientation(newValue)
                        exifEditor.save()
                    }
                }
    } catch (e: Exception) {
        // Launching with NonCancellable keeps the log send from being cancelled together with
        // viewModelScope.
        viewModelScope.launch(NonCancellable) { sendLog(e, "Can't apply rotation") }
    }


    val requiredIdDocSetType = requiredIdDocs.findDocSet(currentDocument().type)
    // For photo requirement sets this always moves forward. Otherwise the front side goes back,
    // the back side goes forward, and any other side stays where it is.
    if (requiredIdDocSetType?.isPhotoRequirementSet() == true) {
        navigateNext()
        return
    }

    when (currentSide()) {
        SideX.FRONT_SIDE -> navigatePrevious()
        SideX.BACK_SIDE -> navigateNext()
        else -> Unit
    }

}
