package app.profile.security

import android.view.View

/**
 * The security settings' buttons. Moved here from the merged dispatchers: PASSWORD_ON_LAUNCH was
 * ActionClickListener kind 18.
 */
class SecuritySettingsClickListener(
    private val fragment: SecuritySettingsFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The passcode form, in CREATE or UPDATE mode as the stored passcode decides.
            PASSWORD_ON_LAUNCH -> fragment.presenter.showEmptyState()
        }
    }

    companion object {
        const val PASSWORD_ON_LAUNCH = 2
    }
}
