/*
 * Exposes an AuthService, error mapper and navigator whose names and types match those in
 * ProfileDependencies.
 */
package app.profile.contract

import app.api.AuthService
import app.dialog.ErrorHandler
import di.Component
import app.login.LoginViewModel

interface ProfileStateDependencies : Component {
    val passwordResetApi: AuthService
    val errorMapper: ErrorHandler
    val navigator: LoginViewModel
}
