/*
 * Writes non-null referral settings into the fragment's views: the referral key into the link
 * view, the user count into the total text, and the referrer name. It also switches between the
 * referrer and no-referrer blocks; null settings leave every view unchanged.
 */
package app.referral.ui

import androidx.core.view.isVisible
import com.landedor.entity.user.ReferralSettings

class ReferralSettingsRenderer(
    private val fragment: ReferralProgramFragment
) : (ReferralSettings?) -> Unit {
    override fun invoke(referralSettings: ReferralSettings?) {
        when {
            referralSettings != null -> {
                with(fragment.viewBinding) {
                    referralLink.setReferralKey(referralSettings.key)
                    // ReferralsCountBinder writes this same view, so whichever runs later sets the
                    // text.
                    tvTotalReferralsCount.text = referralSettings.info.users.toString()
                    // Example: ref "" or null shows llNoReferrerBlock and hides llReferrerBlock.
                    val isEmptyRef = referralSettings.ref.isNullOrEmpty()
                    llNoReferrerBlock.isVisible = isEmptyRef
                    llReferrerBlock.isVisible = isEmptyRef.not()
                    tvReferrer.text = referralSettings.ref
                }
            }
        }
    }
}
