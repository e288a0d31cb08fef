/*
 * Carries a referral count, a styled difference, chart points and accrual groups, and compares
 * them by content.
 */
package presentation.referral

import android.text.Spannable
import app.ui.CommonUtils
import com.landedor.entity.chart.ExternalPoint

class ReferralsStatisticPresentation(
    val count: Int,
    val prettyDiff: Spannable?,
    val referrals: List<ExternalPoint>,
    val accrualsInfo: List<AccrualsInfoPresentation>,
) {

    /**
     * Equality ignores count and compares prettyDiff only by its characters, so two diffs with the
     * same text but different spans are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != ReferralsStatisticPresentation::class.java) return false
        return prettyDiff?.toString() == (other as ReferralsStatisticPresentation).prettyDiff?.toString() &&
            referrals == other.referrals &&
            accrualsInfo == other.accrualsInfo
    }

    /**
     * Built from the same fields that equals uses, so equal objects hash alike; the prettyDiff
     * text hash is added at the end, not multiplied in.
     */
    override fun hashCode(): Int {
        var result = referrals.hashCode()
        result = 31 * result + accrualsInfo.hashCode()
        result += CommonUtils.intOrZero(prettyDiff?.toString()?.hashCode())
        return result
    }

    override fun toString(): String {
        return "ReferralsStatisticPresentation(count=$count, prettyDiff=$prettyDiff, referrals=$referrals, accrualsInfo=$accrualsInfo)"
    }
}
