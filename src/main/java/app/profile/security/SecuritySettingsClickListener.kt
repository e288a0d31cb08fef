package app.profile.security

import android.view.View

/**
 * The security settings' buttons. Moved here from the merged dispatchers: TWO_STEP_AUTH was
 * ClickHandler kind 19 and BACK FragmentClickListener kind 17.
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
            BACK -> fragment.hideKeyboard()
        }
    }

    companion object {
        const val TWO_STEP_AUTH = 1
        const val BACK = 3
    }
}
