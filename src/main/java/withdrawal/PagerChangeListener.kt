/*
 * Pager callback that resizes the accounts pager while it scrolls and reacts when a page is
 * selected.
 */
package withdrawal

import androidx.viewpager2.widget.ViewPager2
import app.ui.adjustPagerHeight

internal class PagerChangeListener(val fragment: WithdrawalFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        adjustPagerHeight(fragment.viewBinding.vpAccounts, position, positionOffset)
    }

    override fun onPageSelected(position: Int) {
        // Any amount typed for the previous account is discarded before the new position reaches
        // the store.
        fragment.viewBinding.etSum.setText(null)
        fragment.store.accept(WithdrawalFeature.Event.SetSelectedAccountPosition(position))
    }
}
