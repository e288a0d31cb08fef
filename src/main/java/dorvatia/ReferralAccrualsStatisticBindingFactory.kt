/*
 * Builds a ReferralStatisticsBinding by inflating the statistic item layout under a parent and
 * then finding its required statistic view. If that view is missing, it throws an exception naming
 * the resource instead of returning a binding with a null child.
 */
package dorvatia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings
import app.binding.ReferralStatisticsBinding
import com.google.android.material.card.MaterialCardView
import com.landedor.profile.referral_program.ui.widget.ReferralAccrualsStatisticView
import landedor.com.R

object ReferralAccrualsStatisticBindingFactory :
    (LayoutInflater, ViewGroup) -> ReferralStatisticsBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup,
    ): ReferralStatisticsBinding {
        // With false, the parent only supplies layout params and the new view is not added to it.
        val rootView = layoutInflater.inflate(R.layout.item_referrals_accruals_statistic, viewGroup, false)
        val statisticView = ViewBindings.findChildViewById<View>(rootView, R.id.referralAccrualsStatistic)
                as ReferralAccrualsStatisticView? ?: let {
            val missingId = rootView.resources.getResourceName(R.id.referralAccrualsStatistic)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        // This cast throws if the layout root is not a MaterialCardView.
        return ReferralStatisticsBinding(rootView as MaterialCardView, statisticView)
    }
}
