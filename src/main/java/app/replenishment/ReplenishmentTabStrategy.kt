package app.replenishment

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Tabs of the top-up screen's account pager (app.navigation.TabFactory's TAB_4 strategy, which
 * the screen read as TabFactory.DEFAULT): every tab is configured the same way.
 */
object ReplenishmentTabStrategy : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // tabs cannot be selected by tapping
        tab.view.isClickable = false
    }
}
