/*
 * Requires an AppComponent to expose the session store and UserApi.
 */
package app.screen.contracts

import app.api.UserApi
import app.storage.SessionStore
import di.AppComponent

interface DatabaseHost : AppComponent {
    val session: SessionStore
    val userApi: UserApi
}
