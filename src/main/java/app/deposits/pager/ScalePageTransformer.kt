package app.deposits.pager

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Shrinks and fades the pages beside the current one as they slide out.
 */
class ScalePageTransformer(private val minScale: Float = 0.85f) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val scale = minScale + (1 - minScale) * (1 - abs(position).coerceAtMost(1f))
        page.scaleX = scale
        page.scaleY = scale
        page.alpha = 0.5f + (scale - minScale) / (1 - minScale) * 0.5f
    }
}
