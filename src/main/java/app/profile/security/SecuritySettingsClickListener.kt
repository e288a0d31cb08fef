package app.profile.security

import android.view.View

/**
 * The security settings' buttons. Moved here from the merged dispatchers: TWO_STEP_AUTH was
 * ClickHandler kind 19, PASSWORD_ON_LAUNCH
 * ActionClickListener kind 18.
 */
class SecuritySettingsClickListener(
    private val fragment: SecuritySettingsFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The passcode check (as DispatchClickListener kind 21 does for index 1); index 2
            // opens the two-step authentication settings.
            TWO_STEP_AUTH -> fragment.presenter.openPage(fragment.childFragmentManager, 2)
            // The passcode form, in CREATE or UPDATE mode as the stored passcode decides.
            PASSWORD_ON_LAUNCH -> fragment.presenter.showEmptyState()
        }
    }

    companion object {
        const val TWO_STEP_AUTH = 1
        const val PASSWORD_ON_LAUNCH = 2
    }
}
