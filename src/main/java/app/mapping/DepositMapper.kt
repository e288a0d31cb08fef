/*
 * Turns a DepositEntity into a DepositPresentation of display strings and highlighted text, all
 * built through the injected ResourceProvider. Numbers are parsed with the aliased bg parser. They
 * are then either formatted by formatDecimal and split into two parts, or formatted by formatFixed
 * to a precision read from resources. The deadline text depends on the deposit status.
 */
package app.mapping

import android.text.SpannableString

import app.storage.ResourceProvider
import app.ui.parseNumber as bg
import app.ui.formatDecimal
import app.ui.formatFixed
import app.ui.formatFullDate
import app.ui.highlightSpans
import app.ui.parseAndSplit
import app.ui.secondsToMillis

import com.landedor.entity.services.deposits.DepositEntity
import com.landedor.entity.services.deposits.DepositPresentation
import com.landedor.entity.services.deposits.DepositStatus

import landedor.com.R

class DepositMapper(
    val resources: ResourceProvider
) {

    fun toPresentation(entity: DepositEntity): DepositPresentation {
        // The actual balance is parsed, formatted and split into a pair; the first part fills the
        // value_dot string and the second is joined with the currency.
        val hrAvailable = parseAndSplit(entity.actual.bg().formatDecimal())
        return with(entity) {
            val availableHr = hrAvailable.first
            val availableFr = hrAvailable.second
            val numberText = resources.getFormattedString(R.string.numered_value, id.toString())
            // Amount and accrued bonus both take their decimal place count from the
            // deposit_amount_precision integer resource, so changing it affects both.
            val amountWithCurrency = resources.getFormattedString(R.string.space_values_not_translatable, formatFixed(number = amount.bg(),
                                                                        decimalPlacesCount = resources.getInteger(R.integer.deposit_amount_precision)), currency)
            DepositPresentation(
                id = id,
                amount = amount,
                prettyActualInt = resources.getFormattedString(R.string.value_dot, availableHr),
                prettyActualDecimal = resources.getFormattedString(R.string.space_values_not_translatable, availableFr, currency),
                prettyInfo = highlightSpans(
                            resources.getColor(R.color.black),
                            resources.getFormattedString(R.string.deposit_info, numberText, amountWithCurrency),
                            numberText,
                            amountWithCurrency
                        ),
                bonus = accrued,
                currency = currency,
                result = result,
                prettyBonus = resources.getFormattedString(R.string.deposit_bonus_title, formatFixed(number = accrued.bg(), decimalPlacesCount = resources.getInteger(R.integer.deposit_amount_precision)).toString(), currency),
                deadline = deadline,
                prettyDeadline = when (status) {
                    // Only ACTIVE deposits show a date: deadline is read as seconds, converted to
                    // millis, formatted and highlighted in black; any other status shows plain
                    // deposit_closed text.
                    DepositStatus.ACTIVE -> deadline.secondsToMillis().formatFullDate().let {
                        highlightSpans(resources.getColor(R.color.black), resources.getFormattedString(R.string.deposit_until_title_prefix, it), it)
                    }
                    else -> SpannableString(resources.getString(R.string.deposit_closed))
                },
                state = status
            )
        }
    }
}
