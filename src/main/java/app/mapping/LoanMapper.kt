/*
 * Turns a LoanEntity into a LoanPresentation, using the injected ResourceProvider for every
 * string, color and format pattern. The loan status drives most choices: which figure is shown as
 * the repayment, whether a next payment date exists, which state object is built, and whether the
 * loan is listed as active or archived.
 */
package app.mapping

import app.ui.roundFloat
import app.storage.ResourceProvider
import app.ui.bg
import app.ui.formatDecimal
import app.ui.formatFixed
import app.ui.formatFullDate
import app.ui.highlightSpans
import app.ui.longOrZero
import app.ui.parseAndSplit
import app.ui.secondsToMillis

import com.landedor.entity.services.loans.LoanEntity
import com.landedor.entity.services.loans.LoanPresentation
import com.landedor.entity.services.loans.LoanStatePresentation
import com.landedor.entity.services.loans.LoanStatus
import com.landedor.entity.services.loans.LoanStatusPresentation
import com.landedor.entity.services.loans.LtvGroup

import landedor.com.R

class LoanMapper(
    val resources: ResourceProvider
) {

    fun toPresentation(entity: LoanEntity): LoanPresentation {
        // ACTIVE loans show actualRepaymentAmount and every other status shows amount; the value
        // is parsed, formatted and split, with the first part going into value_dot and the second
        // joined with loanCurrency.
        val hrRepayment = parseAndSplit(entity
                .let { if (it.status == LoanStatus.ACTIVE) it.actualRepaymentAmount else it.amount }.bg().formatDecimal())
        return with(entity) {
            // Only actualColor of this group is read, and only in the ACTIVE state.
            val ltv = LtvGroup(actualLtv, margin, liquidation)
            val numberText = resources.getFormattedString(R.string.numered_value, id.toString())
            // Loan amount is fixed at 2 decimal places, unlike deposits, which read their
            // precision from a resource.
            val amountFormatted = formatFixed(number = amount.bg(),
                                              decimalPlacesCount = 2)
            val amountWithCurrency = resources.getFormattedString(R.string.space_values_not_translatable, amountFormatted, loanCurrency)
            val hrRepaymentResult = hrRepayment.first
            val frRepaymentResult = hrRepayment.second
            // nextPayment is built only for ACTIVE loans, from nextPaymentDate in seconds passed
            // through longOrZero, and is null otherwise.
            LoanPresentation(
                id = id,
                prettyInfo = highlightSpans(
                            resources.getColor(R.color.black),
                            resources.getFormattedString(R.string.loan_info, numberText, amountWithCurrency),
                            numberText,
                            amountWithCurrency
                        ),
                actualRepaymentAmountInt = resources.getFormattedString(R.string.value_dot, hrRepaymentResult),
                actualRepaymentAmountDecimalCurrency = resources.getFormattedString(R.string.space_values_not_translatable, frRepaymentResult, loanCurrency),
                loanCurrency = loanCurrency,
                collateralCurrency = collateralCurrency,
                nextPayment = if (status == LoanStatus.ACTIVE) nextPaymentDate.longOrZero().secondsToMillis().formatFullDate().let { highlightSpans(resources.getColor(R.color.black), resources.getFormattedString(R.string.loan_payment, it), it) } else null,
                state = when (status) {
                    // Active state carries actualLtv rounded to 2 places as text, its truncated
                    // integer value, and the color from LtvGroup.
                    LoanStatus.ACTIVE -> LoanStatePresentation.Active(prettyActualLtv = resources.getFormattedString(R.string.ltv_value_without_sign, actualLtv.roundFloat(2)), actualLtv.toInt(), ltv.actualColor)
                    LoanStatus.SUCCESS_REPAID, LoanStatus.LIQUIDATED ->
                        LoanStatePresentation.Archive(
                            colorRes = when (status) {
                                // Not reached: the outer when routes ACTIVE elsewhere, so
                                // SUCCESS_REPAID gets green and LIQUIDATED gets colorError.
                                LoanStatus.ACTIVE -> throw IllegalArgumentException("No color provided for state: $status")
                                LoanStatus.SUCCESS_REPAID -> R.color.green
                                LoanStatus.LIQUIDATED -> R.color.colorError
                            },
                            stateName = resources.getString(when (status) {
                                // Same guard as for the color; archived names come from
                                // loan_success_repaid or loan_liquidated.
                                LoanStatus.ACTIVE -> throw IllegalArgumentException("No string value provided for state: $status")
                                LoanStatus.SUCCESS_REPAID -> R.string.loan_success_repaid
                                LoanStatus.LIQUIDATED -> R.string.loan_liquidated
                            })
                        )
                },
                status = when (status) {
                    // ACTIVE stays ACTIVE and every other status becomes ARCHIVE.
                    LoanStatus.ACTIVE -> LoanStatusPresentation.ACTIVE
                    else -> LoanStatusPresentation.ARCHIVE
                }
            )
        }
    }

}
