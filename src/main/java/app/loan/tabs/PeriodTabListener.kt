/*
 * Sends each newly selected tab's zero-based position to the owner's store as SelectLoanPeriod.
 */
package app.loan.tabs

import com.google.android.material.tabs.TabLayout

internal class PeriodTabListener(val owner: CreateLoanFragment): TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        owner.store.accept(CreateLoanFeature.Intent.SelectLoanPeriod(tab.position))
    }

    /**
     * Unselect and reselect do nothing, so tapping the current tab sends no intent.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
}
