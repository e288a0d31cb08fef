/*
 * Resizes the properties pager during swipes by passing the visible page and scroll offset to
 * CommonUtils.adjustPagerHeight.
 */
package app.telberel.flightdetails

import androidx.viewpager2.widget.ViewPager2
import app.ui.CommonUtils

class PropertiesPageChangeCallback(
    private val fragment: AdditionalJetPropertiesFragment
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPx: Int
    ) {
        // positionOffset goes from 0 toward 1 as the page at position + 1 scrolls in, while
        // positionOffsetPx is not used.
        CommonUtils.adjustPagerHeight(
            pager = fragment.viewBinding.pager,
            position = position,
            positionOffset = positionOffset
        )
    }

}
