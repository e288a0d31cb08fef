/*
 * Lists what a ServiceProvider must expose for the password-reset screen: the auth service, the
 * error handler and the login navigator.
 */
package app.dashboard

import app.api.AuthService
import app.dialog.ErrorHandler
import app.login.LoginViewModel
import di.Component

interface PasswordResetDependencies: Component {
  val passwordResetApi: AuthService
  val errorMapper: ErrorHandler
  val navigator: LoginViewModel
}
