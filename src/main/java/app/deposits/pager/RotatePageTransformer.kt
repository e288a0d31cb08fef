package app.deposits.pager

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Turns the pages like the faces of a cube: each page rotates about the edge it shares with its
 * neighbour as it slides out.
 */
class RotatePageTransformer(private val maxRotation: Float = 90f) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.cameraDistance = page.width * 20f
        page.pivotY = page.height / 2f
        if (position < -1f || position > 1f) {
            page.rotationY = 0f
            page.pivotX = page.width / 2f
        } else {
            page.pivotX = if (position < 0f) page.width.toFloat() else 0f
            page.rotationY = maxRotation * position
        }
    }
}
