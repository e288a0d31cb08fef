/*
 * Declares the DI component that injects into PasswordResetFragment.
 */
package app.dashboard

import di.Component2 as DiComponent

interface PasswordResetComponent : DiComponent {
  fun inject(target: PasswordResetFragment)
}
