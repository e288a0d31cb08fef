/*
 * Requires an AppComponent to expose an AuthService, the session store and UserApi.
 */
package app.screen.contracts

import app.api.AuthService
import app.api.UserApi
import app.storage.SessionStore
import di.AppComponent

interface BookmarkHost : AppComponent {
    val authService: AuthService
    val session: SessionStore
    val userApi: UserApi
}
