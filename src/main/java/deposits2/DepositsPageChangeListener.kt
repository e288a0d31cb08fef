/*
 * Turns each selected pager page into a filter intent, using the page index as the filter index.
 */
package deposits2

import androidx.viewpager2.widget.ViewPager2

class DepositsPageChangeListener(val fragment: DepositsFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(i: Int) {
        fragment.store.accept(DepositsFeature.Intent.SelectFilter(i)) }
}
