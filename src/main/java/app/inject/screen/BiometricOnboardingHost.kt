/*
 * Declares a component that is given the ChangeBiometricFragment acting as onboarding host.
 */
package app.inject.screen

import di.Component2

interface BiometricOnboardingHost : Component2 {
    fun setOnboardingHost(onboardingHost: ChangeBiometricFragment)
}
