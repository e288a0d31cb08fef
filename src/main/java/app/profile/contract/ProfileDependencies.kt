/*
 * Exposes five collaborators as properties; router is typed AuthService and navigator
 * LoginViewModel, matching StateHolder's navigator in name and type.
 */
package app.profile.contract

import app.api.AuthService
import app.api.UserApi
import app.dialog.ErrorHandler
import app.storage.SessionStore
import di.Component
import app.login.LoginViewModel

interface ProfileDependencies : Component {
    val router: AuthService
    val errorMapper: ErrorHandler
    val profileProvider: SessionStore
    val api: UserApi
    val navigator: LoginViewModel
}
