/*
 * Keeps the deposit pager's height in step with scrolling and, on each page selection, updates the
 * fragment's title and sends SetLoading with the new position to its store.
 */
package app.deposit.detail

import androidx.viewpager2.widget.ViewPager2
import app.ui.CommonUtils

internal class PageChangeListener(private val fragment: DepositDetailFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        CommonUtils.adjustPagerHeight(fragment.viewBinding.vpDeposits, position, positionOffset)
    }

    override fun onPageSelected(position: Int) {
        fragment.showDepositId(position)
        fragment.store.accept(DetailDepositFeature.DetailDepositMessage.SetLoading(position))
    }
}
