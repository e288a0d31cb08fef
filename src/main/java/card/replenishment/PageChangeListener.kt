/*
 * Pager callback for the fragment's account pages: scrolling resizes the pager for the pages in
 * view, and selecting a page sends SelectAccount and clears the amount.
 */
package card.replenishment

import androidx.viewpager2.widget.ViewPager2
import app.ui.adjustPagerHeight

class PageChangeListener(
    private val fragment: CardReplenishmentFragment
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        adjustPagerHeight(fragment.viewBinding.vpAccounts, position, positionOffset)
    }

    override fun onPageSelected(position: Int) {
        with(fragment) {
            store.accept(CardReplenishmentFeature.Action.SelectAccount(position))
            // Clearing fires AmountTextWatcher, which later sends an empty SetAmount.
            viewBinding.etSum.setText(null)
        }
    }
}
