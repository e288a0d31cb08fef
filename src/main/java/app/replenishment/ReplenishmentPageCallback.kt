/*
 * Makes the account pager's height follow the scroll. When a page is selected, it removes the
 * current deposit sheet and sends that page's position to the fragment's store as the selected
 * account.
 */
package app.replenishment

import androidx.fragment.app.commit
import androidx.viewpager2.widget.ViewPager2
import app.replenishment.ReplenishmentFeature.Action
import app.ui.adjustPagerHeight
import landedor.com.R

internal class ReplenishmentPageCallback(
    private val fragment: ReplenishmentFragment2
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        adjustPagerHeight(fragment.viewBinding.vpAccounts, position, positionOffset)
    }

    override fun onPageSelected(position: Int) {
        // A failed removal is swallowed, so the selection action is still sent.
        runCatching {
            fragment.childFragmentManager.commit {
                fragment.childFragmentManager.findFragmentById(R.id.fl_replenishment_info)
                    ?.let { remove(it) }
            }
        }
        fragment.store.accept(Action.SelectAccount(position))
    }
}
