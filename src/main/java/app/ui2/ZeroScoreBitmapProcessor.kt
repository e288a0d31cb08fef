package app.ui2

import android.graphics.Bitmap

/** This processor always returns 0. */
class ZeroScoreBitmapProcessor : BitmapProcessor {
    /**
     * Reports zero rotation for every bitmap and never returns null.
     */
    override suspend fun process(bitmap: Bitmap) = 0
}
