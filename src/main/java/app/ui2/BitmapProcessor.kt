package app.ui2

import android.graphics.Bitmap

/**
 * Implementations return a rotation in degrees or null, and may suspend.
 */
interface BitmapProcessor {

    /** Returns the rotation in degrees for the given [bitmap], or null. */
    suspend fun process(bitmap: Bitmap): Int?
}
