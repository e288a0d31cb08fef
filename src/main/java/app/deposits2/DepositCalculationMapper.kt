/*
 * Turns a deposit calculation entity into its presentation model. Each raw string (amount, rate,
 * period, interest, result) is kept, and each gets a formatted companion built through the
 * ResourceProvider. The public method sends all currency text through the private helper, which
 * joins a number and a currency in one non-translatable string resource.
 */
package app.deposits2

import app.deposit.model2.DepositCalculationDataPresentation
import app.storage.ResourceProvider
import app.ui.formatPlain
import app.ui.toDoubleOrZero
import com.landedor.entity.services.deposits.DepositCalculationDataEntity
import landedor.com.R

class DepositCalculationMapper(
    private val resources: ResourceProvider
) {

    fun calculate(calculationData: DepositCalculationDataEntity): DepositCalculationDataPresentation {
        with(calculationData) {
            // The rate is shown with its fraction, e.g. "7.5" as 7.5 and "8.0" as 8; raw strings
            // are passed through beside their formatted versions.
            return DepositCalculationDataPresentation(
                amount = amount,
                prettyAmount = formatCurrency(amount, currency),
                currency = currency,
                percentRate = rate,
                prettyPercentRate = resources.getFormattedString(
                    R.string.value_percent,
                    rate.toDoubleOrZero().formatPlain()
                ),
                period = period,
                prettyPeriod = resources.getQuantityString(
                    R.plurals.deposit_month_word,
                    period
                ),
                bonus = interest,
                prettyBonus = formatCurrency(interest, currency),
                overall = result,
                prettyOverall = formatCurrency(result, currency),
                prettySpannableAmount = resources.getFormattedString(
                    R.string.space_values,
                    amount,
                    currency
                ),
                type = type
            )
        }
    }

    /**
     * The amount, interest and result all go through this, so all three share one layout.
     */
    private fun formatCurrency(number: String, currency: String) =
        resources.getFormattedString(
            R.string.space_values_not_translatable,
            number,
            currency
        )
}
