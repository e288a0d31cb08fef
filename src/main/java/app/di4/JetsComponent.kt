package app.di4

import injection.Injector

/**
 * Injects JetsFragment from a JetsDependencies source.
 */
interface JetsComponent : Injector {

  /** Injection method for the [JetsFragment]. */
  fun injectJetsFragment(fragment: JetsFragment)
}
