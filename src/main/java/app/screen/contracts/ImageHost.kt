/*
 * Requires a Component to expose the session store and a cicerone Router aliased ApiClient.
 */
package app.screen.contracts

import com.github.terrakok.cicerone.Router as ApiClient
import app.storage.SessionStore
import di.Component

interface ImageHost : Component {
    val session: SessionStore
    val apiClient: ApiClient
}
