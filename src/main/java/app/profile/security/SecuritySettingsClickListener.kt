package app.profile.security

import android.view.View

/**
 * The security settings' buttons. Moved here from the merged dispatchers: CHANGE_PASSWORD was
 * DispatchClickListener kind 21, TWO_STEP_AUTH ClickHandler kind 19, PASSWORD_ON_LAUNCH
 * ActionClickListener kind 18 and BACK FragmentClickListener kind 17.
 */
class SecuritySettingsClickListener(
    private val fragment: SecuritySettingsFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Passing the child fragment manager ties whatever is shown to this fragment's
            // lifecycle rather than the activity's. The passcode check reports index 1 back to
            // onIndexChanged, which then opens the password change.
            CHANGE_PASSWORD -> fragment.presenter.openPage(fragment.childFragmentManager, 1)
            // The same passcode check; index 2 opens the two-step authentication settings.
            TWO_STEP_AUTH -> fragment.presenter.openPage(fragment.childFragmentManager, 2)
            // The passcode form, in CREATE or UPDATE mode as the stored passcode decides.
            PASSWORD_ON_LAUNCH -> fragment.presenter.showEmptyState()
            BACK -> fragment.hideKeyboard()
        }
    }

    companion object {
        const val CHANGE_PASSWORD = 0
        const val TWO_STEP_AUTH = 1
        const val PASSWORD_ON_LAUNCH = 2
        const val BACK = 3
    }
}
