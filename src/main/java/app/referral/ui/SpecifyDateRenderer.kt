/*
 * Watcher for isChartBlockVisible. It ignores the passed flag and calls bindSpecifyDate with the
 * specifyDateReferralsCount of the state it was built with; bindSpecifyDate then reads the flag
 * itself from store.state.
 */
package app.referral.ui

import app.referral.ui.ReferralProgramFragment.Companion.bindSpecifyDate

class SpecifyDateRenderer(
    private val fragment: ReferralProgramFragment,
    private val state: ReferralProgramContract.State
) : (Boolean) -> Unit {
    override fun invoke(isChartBlockVisible: Boolean) {
        fragment.bindSpecifyDate(
            specifyDateReferralsCount = state.specifyDateReferralsCount
        )
    }
}
