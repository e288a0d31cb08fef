package app.rates

import app.account.model.Currency2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Tab titles of the rates pager (the creators catalogue's h0_2.w, kind 18, written out here).
 */
object RatesTabStrategy : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Tabs follow the declaration order of Currency2. A position past the last constant throws
        // ArrayIndexOutOfBoundsException.
        tab.text = Currency2.values()[position].code
    }
}
