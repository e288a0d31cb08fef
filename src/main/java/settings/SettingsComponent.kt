/*
 * Dependency component that injects SettingsFragment.
 */
package settings

import di.Component2

interface SettingsComponent : Component2 {

    fun inject(fragment: SettingsFragment)
}
