package app.profile.security

import android.widget.CompoundButton
import app.binding.SecuritySettingsLayoutBinding

/**
 * The biometric switch: turning it on opens the biometric set-up (its result comes back through
 * the fragment's onAction, which re-syncs the switch); turning it off forgets the stored key.
 */
class BiometricCheckedChangeListener(
    private val fragment: SecuritySettingsFragment,
    private val binding: SecuritySettingsLayoutBinding,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            fragment.presenter.showDialog(fragment.childFragmentManager)
        } else {
            fragment.settingsStore.setBiometricsKey(null)
            fragment.settingsStore.setBiometricsIv(null)
        }
    }
}
