/*
 * Turns a referral statistic entity into presentation data in one pass of map. It builds three
 * things: a signed, colored message for the change in referral count, evenly spaced chart points
 * from the per-date counts, and, for each accruals group, a total plus per-accrual labels, tints
 * and shares of that total. Strings come from both the ResourceProvider and the ServiceWrapper's
 * service, and colors only from the service. The mapper keeps no state between calls beyond its
 * injected collaborators.
 */
package ui.referrals

import app.common.ui.ServiceWrapper
import app.storage.ResourceProvider
import app.ui.formatDecimal
import app.ui.formatFullDate
import app.ui.highlightSpans
import app.ui.isZero
import app.ui.splitDecimal
import app.viewer.ViewerUtils
import com.landedor.entity.account.PrettyCount
import com.landedor.entity.chart.ExternalPoint
import com.landedor.entity.user.AccrualTypeEntity
import com.landedor.entity.user.ReferralsStatisticEntity
import presentation.referral.AccrualPresentation
import presentation.referral.AccrualsInfoPresentation
import presentation.referral.ReferralsStatisticPresentation
import landedor.com.R

/**
 * Maps a [ReferralsStatisticEntity] to a [ReferralsStatisticPresentation].
 */
class ReferralsStatisticMapper(
    private val statisticsFormatter: ResourceProvider,
    private val resourceHolder: ServiceWrapper,
    private val dateFormatter: ViewerUtils
) {
    
    /**
     * Each of the four output fields is built independently from the entity, so the order of the
     * blocks below does not matter.
     */
    fun map(statistic: ReferralsStatisticEntity): ReferralsStatisticPresentation {
        val currentReferralsCount = statistic.count
        // The message is null when diff is zero, so the presentation then carries no change line
        // at all.
        val referralsDecreaseOrIncreaseMessage = if (!statistic.diff.isZero()) {
            val diff = statistic.diff
            val diffStr = diff.formatDecimal(0)
            // Only positive values are wrapped in plus_value; a negative diff is shown as diffStr
            // as it stands.
            val formattedDiff = if (diff > 0) {
                resourceHolder.service.getFormattedString(R.string.plus_value, diffStr)
            } else {
                diffStr
            }
            val message = statisticsFormatter.getFormattedString(
                R.string.referrals_program_referrals_count_in_selected_period, formattedDiff)
            // The tint follows the sign: for example, diff 3 gives the plus_value text for "3" in
            // R.color.positive, and diff -2 uses R.color.negative.
            val diffColorRes = when {
                diff > 0 -> R.color.positive
                diff < 0 -> R.color.negative
                else -> R.color.gray
            }
            highlightSpans(resourceHolder.service.getColor(diffColorRes), message, formattedDiff)
        } else {
            null
        }
        val dateLabels = mutableListOf<ExternalPoint>()
        // The id is the list index, so points sit evenly spaced whatever the gap between dates;
        // the date is kept only as the pointer text.
        statistic.referrals.forEachIndexed { index, stat ->
            dateLabels.add(
                ExternalPoint(
                    id = index,
                    value = stat.count.toFloat(),
                    pointerInfo = stat.dateInMillis.formatFullDate()
                )
            )
        }
        // Each accruals group becomes one AccrualsInfoPresentation, and sum is the group total.
        // For example, accruals of 2.0 and 6.0 give sum 8.0, which is split into integer and
        // fractional parts for a PrettyCount that is never marked negative.
        val accrualsInfo = statistic.accrualsInfo.map { info ->
            val sum = info.accruals.fold(.0) { acc, order -> acc + order.value }
            val currency = info.currency
            val (integr, fracPart) = sum.splitDecimal()
            AccrualsInfoPresentation(
                total = PrettyCount(integr, fracPart, currency = currency, isNegative = false),
                currency = info.currency,
                name = info.name,
                accruals = info.accruals.map { entity ->
                    val currency02 = info.currency
                    // This when has no else branch, so adding an AccrualTypeEntity constant stops
                    // compilation here and at the color mapping below until both get an entry.
                    val additionalDescription = when (entity.type) {
                        AccrualTypeEntity.WITHDRAW -> statisticsFormatter.getString(R.string.referrals_program_statistic_widthdraw_accrual_title)
                        AccrualTypeEntity.PURCHASE_WITH_CARD -> statisticsFormatter.getString(R.string.referrals_program_statistic_purchase_with_card_accrual_title)
                        AccrualTypeEntity.EXCHANGE -> statisticsFormatter.getString(R.string.referrals_program_statistic_exchange_accrual_title)
                        AccrualTypeEntity.CARD_ORDER -> statisticsFormatter.getString(R.string.referrals_program_statistic_card_order_accrual_title)
                        AccrualTypeEntity.OTHER -> statisticsFormatter.getString(R.string.referrals_program_statistic_other_accrual_title)
                    }
                    // Each item's text joins its formatted value with the group currency through
                    // space_values_not_translatable.
                    val itemAccrual = statisticsFormatter.getFormattedString(
                        R.string.space_values_not_translatable,
                        entity.value.formatDecimal(), currency02)
                    val colorAccrual = when (entity.type) {
                        AccrualTypeEntity.WITHDRAW -> R.color.referrals_program_statistic_withdraw_accrual
                        AccrualTypeEntity.PURCHASE_WITH_CARD -> R.color.referrals_program_statistic_purchase_with_card_accrual
                        AccrualTypeEntity.EXCHANGE -> R.color.referrals_program_statistic_exchange_accrual
                        AccrualTypeEntity.CARD_ORDER -> R.color.referrals_program_statistic_card_order_accrual
                        AccrualTypeEntity.OTHER -> R.color.referrals_program_statistic_other_accrual
                    }
                    // percentOfTotal is the item's share of its group sum: 2.0 of 8.0 gives 0.25f.
                    // If a group sums to zero, the floating division gives NaN or infinity rather
                    // than throwing.
                    AccrualPresentation(
                        percentOfTotal = (entity.value / sum).toFloat(),
                        type = additionalDescription,
                        prettyValue = itemAccrual,
                        tint = colorAccrual
                    )
                }
            )
        }
        // count passes through unchanged from the entity.
        return ReferralsStatisticPresentation(
            count = currentReferralsCount,
            prettyDiff = referralsDecreaseOrIncreaseMessage,
            referrals = dateLabels,
            accrualsInfo = accrualsInfo
        )
    }
}
