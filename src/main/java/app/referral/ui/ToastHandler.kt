/*
 * Shares the received text via AppUtils; requireActivity throws if the fragment is detached.
 */
package app.referral.ui

import app.ui.AppUtils

class ToastHandler(private val fragment: ReferralProgramFragment) : (String) -> Unit {
    override fun invoke(p1: String) {
        AppUtils.shareText(fragment.requireActivity(), p1)
    }
}
