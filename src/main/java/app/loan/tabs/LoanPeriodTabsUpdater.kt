/*
 * Callable that syncs the period tabs with the State's period list and selects the given period.
 * Tabs are rebuilt only when their tags differ from the periods; otherwise only the selection
 * moves. Null periods count as an empty list.
 */
package app.loan.tabs

import landedor.com.R

internal class LoanPeriodTabsUpdater(
    private val fragment: CreateLoanFragment,
    private val state: State,
) : (String?) -> Unit {
    override fun invoke(selectedPeriod: String?) {
        val periods = state.periods ?: listOf()
        val prevPeriods = fragment.binding.run {
            (0 until periodTabs.tabCount)
                .map { periodTabs.getTabAt(it) }
                .mapNotNull { it?.tag }
        }
        if (periods == prevPeriods) {
            fragment.binding.apply {
                // The listener is detached around the selection made from code so it is not
                // notified, and it is reattached in both branches.
                periodTabs.removeOnTabSelectedListener(fragment.periodTabListener)
                // If selectedPeriod is null or not in the list, indexOf gives -1, getTabAt returns
                // null, and nothing is selected.
                periodTabs.getTabAt(periods.indexOf(selectedPeriod))?.select()
                periodTabs.addOnTabSelectedListener(fragment.periodTabListener)
            }
        } else {
            fragment.binding.apply {
                periodTabs.removeOnTabSelectedListener(fragment.periodTabListener)
                periodTabs.removeAllTabs()
                periods.forEach {
                    periodTabs.newTab().apply {
                        tag = it
                        text = fragment.getString(R.string.loan_period_s, it)
                        periodTabs.addTab(this)
                    }
                }
                periodTabs.getTabAt(periods.indexOf(selectedPeriod))?.select()
                periodTabs.addOnTabSelectedListener(fragment.periodTabListener)
            }
        }
    }
}
