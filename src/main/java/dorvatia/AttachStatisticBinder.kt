package dorvatia

import ui.binding.ViewBindingHelper
import presentation.referral.AccrualsInfoPresentation

object AttachStatisticBinder :
    (ViewBindingHelper, AccrualsInfoPresentation) -> Unit {
    /**
     * Repeated calls overwrite onBind rather than adding, leaving a single binder.
     */
    override fun invoke(
        viewBindingHelper: ViewBindingHelper,
        item: AccrualsInfoPresentation
    ) {
        // Registers the callback that fills the statistic view with the bound item.
        viewBindingHelper.onBind = BindReferralAccrualsStatistic
    }
}
