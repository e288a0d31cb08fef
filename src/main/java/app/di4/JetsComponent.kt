package app.di4

import di.Component2

/**
 * Injects JetsFragment from a JetsDependencies source.
 */
interface JetsComponent : Component2 {

  /** Injection method for the [JetsFragment]. */
  fun injectJetsFragment(fragment: JetsFragment)
}
