package app.profile.security

import recycler.ProfileComponent

internal interface SecuritySettingsComponent : ProfileComponent {
  fun inject(fragment: SecuritySettingsFragment)
}
