/*
 * Forwards the two Long values from the date range picker as SelectDateRange, passing each through
 * orZero first.
 */
package account.statement

import app.ui.orZero

class DateRangeSelectedHandler(private val fragment: AccountStatementFragment) : (Long, Long) -> Unit {
    override fun invoke(first: Long, second: Long) {
        fragment.store.accept(AccountStatementFeature.Action.SelectDateRange(first.orZero(), second.orZero()))
    }
}
