/*
 * Declares the injection entry point that fills a CardSettingsFragment's fields.
 */
package app.settings4

import di.Component2

interface CardSettingsComponent : Component2 {

  fun inject(fragment: CardSettingsFragment)
}
