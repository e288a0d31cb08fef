/*
 * Formats an amount and a currency through a string resource that joins them with a space.
 */
package app.loan.schedule

import app.storage.ResourceProvider
import app.ui.CommonUtils
import landedor.com.R

class SpacedAmountFormatter(
    val resources: ResourceProvider,
    val presenter: LoanSchedulePresenter
) {
    /**
     * The value is parsed and re-formatted before the currency is appended.
     */
    fun formatSpacedAmount(value: String, currency: String): String {
        return resources.getFormattedString(
            R.string.space_values_not_translatable,
            CommonUtils.formatPlain(CommonUtils.parseNumber(value)),
            currency
        )
    }
}
