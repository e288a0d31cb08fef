package dorvatia

import app.binding.ReferralStatisticsBinding
import ui.binding.ViewBindingHelper
import presentation.referral.AccrualsInfoPresentation

object AttachStatisticBinder :
    (ViewBindingHelper<AccrualsInfoPresentation, ReferralStatisticsBinding>, AccrualsInfoPresentation) -> Unit {
    /**
     * Repeated calls overwrite onBind rather than adding, leaving a single binder.
     */
    override fun invoke(
        viewBindingHelper: ViewBindingHelper<AccrualsInfoPresentation, ReferralStatisticsBinding>,
        item: AccrualsInfoPresentation
    ) {
        // Registers the callback that fills the statistic view with the bound item.
        viewBindingHelper.onBind = BindReferralAccrualsStatistic
    }
}
