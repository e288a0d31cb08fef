/*
 * Each call only asks the fragment's presenter to refresh.
 */
package app.referral.ui

class RefreshHandler(private val fragment: ReferralProgramFragment) : () -> Unit {
    override fun invoke() {
        fragment.presenter.refresh()
    }
}
