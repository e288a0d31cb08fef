/*
 * Exposes the SessionStore and UserApi that PrideZaFragment looks up to build PrideZaInjectorImpl.
 */
package prideZa

import app.api.UserApi
import app.storage.SessionStore
import di.Component

interface PrideZaDependencies : Component {
    val preferences: SessionStore

    val userProfile: UserApi
}
