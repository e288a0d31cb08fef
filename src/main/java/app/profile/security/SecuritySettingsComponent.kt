/*
 * Declares the injection entry point that fills a SecuritySettingsFragment.
 */
package app.profile.security

import di.Component2 as ProfileComponent

internal interface SecuritySettingsComponent : ProfileComponent {
  fun inject(fragment: SecuritySettingsFragment)
}
