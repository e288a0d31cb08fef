/*
 * Passes one accruals presentation item to the statistic view held in the binding; that view's own
 * setter does all the rendering.
 */
package dorvatia

import app.binding.ReferralStatisticsBinding
import presentation.referral.AccrualsInfoPresentation

object BindReferralAccrualsStatistic :
    (ReferralStatisticsBinding, AccrualsInfoPresentation) -> Unit {
    override fun invoke(
        referralStatisticsBinding: ReferralStatisticsBinding,
        accrualsInfoPresentation: AccrualsInfoPresentation
    ) {
        referralStatisticsBinding.statisticView.setReferralAccrualsStatistic(accrualsInfoPresentation)
    }
}
