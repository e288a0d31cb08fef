/*
 * Copies the received text to the clipboard, labelled with the app_name string resource.
 */
package app.referral.ui

import landedor.com.R

class ShowTitledMessageHandler(private val fragment: ReferralProgramFragment) :
    (String) -> Unit {
    override fun invoke(p1: String) {
        fragment.copyToClipboard(p1, fragment.getString(R.string.app_name))
    }
}
