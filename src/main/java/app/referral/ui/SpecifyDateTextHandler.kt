/*
 * Watcher for specifyDateReferralsCount: it passes the new text straight to bindSpecifyDate, which
 * toggles the specific-date text and the period diff.
 */
package app.referral.ui

import android.text.Spannable
import app.referral.ui.ReferralProgramFragment.Companion.bindSpecifyDate

class SpecifyDateTextHandler(
    private val fragment: ReferralProgramFragment
) : (Spannable?) -> Unit {
    override fun invoke(specifyDate: Spannable?) {
        fragment.bindSpecifyDate(
            specifyDateReferralsCount = specifyDate
        )
    }
}
