/*
 * Builds BiometricPrompt settings whose title and negative button label come from the fragment's
 * string resources.
 */
package app.biometric

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import landedor.com.R

fun buildPromptInfo(fragment: Fragment): BiometricPrompt.PromptInfo {
    return BiometricPrompt.PromptInfo.Builder().run {
        setTitle(fragment.getString(R.string.adding_biometric_data))
        setNegativeButtonText(fragment.getString(R.string.cancel))
        build()
    }
}
