/*
 * Declares the services a security settings scope pulls from an enclosing provider.
 */
package app.profile.security

import app.storage.SessionStore
import app.view2.ScreenView
import di.Component

interface SecuritySettingsDependencies : Component {
  fun getPaymentRouter(): SessionStore
  fun getPreferences(): ScreenView
}
