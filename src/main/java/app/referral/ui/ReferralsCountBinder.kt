/*
 * Writes a non-null referrals count into the total referrals text, the same view
 * ReferralSettingsRenderer fills; null leaves it unchanged.
 */
package app.referral.ui

class ReferralsCountBinder(private val fragment: ReferralProgramFragment) : (Int?) -> Unit {
    override fun invoke(referralsCount: Int?) {
        when {
            referralsCount != null -> fragment
                .viewBinding
                .tvTotalReferralsCount.text = referralsCount.toString()
        }
    }
}
