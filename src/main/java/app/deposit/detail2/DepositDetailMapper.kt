/*
 * Turns a deposit entity into the detail screen's presentation. Amounts are parsed and split into
 * integer and decimal parts, second-based timestamps become formatted dates, and labels come from
 * localized resources through resourceProvider. Each history entry maps to its own row
 * presentation. Withdrawal availability and its reason depend on status, type and, for FIX
 * deposits, the deadline compared with the current clock, so the same entity can map differently
 * over time.
 */
package app.deposit.detail2

import app.deposit.model3.DepositDetailHistoryInfoPresentation
import app.deposit.model3.DepositDetailPresentation
import app.storage.ResourceProvider
import app.ui.formatDate
import app.ui.formatFullDate
import app.ui.formatPlain
import app.ui.CommonUtils.parseNumber
import app.ui.secondsToMillis
import app.ui.CommonUtils.splitDecimal
import com.landedor.entity.services.deposits.DepositDetailEntity
import com.landedor.entity.services.deposits.DepositDetailType
import com.landedor.entity.services.deposits.DepositStatus
import java.text.SimpleDateFormat
import java.util.Locale
import landedor.com.R

class DepositDetailMapper(private val resourceProvider: ResourceProvider) {

    fun mapDetail(entity: DepositDetailEntity): DepositDetailPresentation {
        val parsedAmount = parseNumber(entity.actual)
        // The pair's first part feeds actualInt through value_dot, and its second part becomes
        // actualDecimal unchanged.
        val amount = splitDecimal(parsedAmount)
        // Converted from seconds to milliseconds once, then reused for the unavailability reason
        // and for prettyDeadline.
        val deadlineDate = entity.deadline.secondsToMillis().formatFullDate()

        // The first matching branch wins, and the pair is (withdraw available, reason otherwise).
        // An active FIX deposit past its deadline and any active FLEX deposit allow withdrawal
        // with no reason. Other active deposits get a condition text naming the deadline, archived
        // ones get the closed title, and every other status gets neither.
        val infoEntity = when {
            // This branch must come before the plain ACTIVE branch, or a matured FIX deposit would
            // fall into the condition case. Example: a deadline of 1_700_000_000 s becomes
            // 1_700_000_000_000 ms, and withdrawal opens once the clock passes it.
            entity.status == DepositStatus.ACTIVE &&
                    entity.type == DepositDetailType.FIX &&
                    System.currentTimeMillis() > entity.deadline.secondsToMillis() ->
                true to null

            entity.status == DepositStatus.ACTIVE &&
                    entity.type == DepositDetailType.FLEX ->
                true to null

            entity.status == DepositStatus.ACTIVE ->
                false to
                        resourceProvider.getFormattedString(
                            R.string.deposit_fix_type_condition,
                            deadlineDate,
                        )

            entity.status == DepositStatus.ARCHIVE ->
                false to
                        resourceProvider.getString(R.string.deposit_detail_closed_title)

            else -> false to null
        }

        // Raw fields pass through as received. deadline keeps its seconds value as text, and a
        // null next date yields an empty prettyNextIncomingDate.
        return DepositDetailPresentation(
            id = entity.id,
            amount = entity.amount,
            actual = entity.actual,
            prettyActual = resourceProvider
                .getFormattedString(
                    R.string.space_values,
                    entity.actual,
                    entity.currency,
                ),
            actualInt = resourceProvider
                .getFormattedString(
                    R.string.value_dot,
                    amount.first,
                ),
            actualDecimal = amount.second,
            bonus = entity.accrued,
            currency = entity.currency,
            deadline = entity.deadline.toString(),
            period = entity.period,
            rate = entity.rate,
            history = entity.history.map { info ->
                val amountHistory = splitDecimal(parseNumber(info.amount))
                // Amount and result are split separately. The amount's integer part goes through
                // plus_value and its decimal part gets the currency, while the result's parts fill
                // the previous-amount fields.
                val historyResult = splitDecimal(parseNumber(info.result))
                // Time uses formatDate with HH:mm, while the date builds a new SimpleDateFormat
                // per entry in the default locale.
                DepositDetailHistoryInfoPresentation(
                    title = resourceProvider
                        .getString(R.string.deposit_history_bonus_title),
                    currency = entity.currency,
                    prettyTime = info.timestamp.secondsToMillis().formatDate("HH:mm"),
                    prettyDate = info.timestamp
                        .secondsToMillis()
                        .let { timestamp ->
                            SimpleDateFormat(
                                "yyyy.MM.dd",
                                Locale.getDefault(),
                            ).format(timestamp).toString()
                        },
                    bonusInt = resourceProvider.getFormattedString(R.string.plus_value, amountHistory.first),
                    bonusDecimalWithCurrency = resourceProvider.getFormattedString(
                        R.string.space_values,
                        amountHistory.second,
                        entity.currency,
                    ),
                    previousAmountInt = historyResult.first,
                    previousAmountDecimalWithCurrency = resourceProvider.getFormattedString(
                        R.string.space_values,
                        historyResult.second,
                        entity.currency,
                    ),
                )
            },
            prettyAdditionalInfo = resourceProvider
                .getFormattedString(
                    R.string.deposit_type_month_rate_info,
                    when (entity.type) {
                        // The month word is pluralized by period; the rate keeps its fraction.
                        DepositDetailType.FIX -> resourceProvider.getString(R.string.deposit_fix_type)
                        // Any type besides FIX and FLEX is labelled with the unknown string
                        // instead of failing.
                        DepositDetailType.FLEX -> resourceProvider.getString(R.string.deposit_flex_type)
                        else -> resourceProvider.getString(R.string.unknown)
                    },
                    resourceProvider
                        .getQuantityString(
                            R.plurals.deposit_month_word,
                            entity.period,
                        ),
                    resourceProvider
                        .getFormattedString(
                            R.string.value_percent,
                            parseNumber(entity.rate)
                                .formatPlain(),
                        ),
                ),
            prettyBonus = resourceProvider
                .getFormattedString(
                    R.string.plus_value,
                    resourceProvider
                        .getFormattedString(
                            R.string.space_values,
                            entity.accrued,
                            entity.currency,
                        ),
                ),
            prettyCreationDate = entity.created.secondsToMillis().formatFullDate(),
            prettyDeadline = deadlineDate,
            prettyNextIncomingDate = entity.next?.secondsToMillis()?.formatFullDate() ?: "",
            isWithdrawAvailable = infoEntity.first,
            withdrawUnavailableReason = infoEntity.second,
            depositStatus = entity.status,
            type = entity.type,
        )
    }
}
