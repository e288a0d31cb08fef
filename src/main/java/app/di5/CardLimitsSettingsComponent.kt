/*
 * Component that injects the card limits settings fragment's @Inject fields.
 */
package app.di5

import di.Component2

interface CardLimitsSettingsComponent : Component2 {

  fun inject(fragment: CardLimitsSettingsFragment)
}
