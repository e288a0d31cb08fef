/*
 * Writes the range's pretty text into tvSelectedPeriod, or empty text when getPrettyDateRange
 * returns null; StateBindingConfigurer runs it.
 */
package account.statement

import com.landedor.entity.filters.FromBefore

class DateRangeLabelBinder(private val fragment: AccountStatementFragment) : (FromBefore) -> Unit {
    override fun invoke(period: FromBefore) {
        fragment.binding.tvSelectedPeriod.text = period.getPrettyDateRange(fragment.resources).orEmpty()
    }
}
