package prideZa

import app.api.UserApi
import app.storage.SessionStore
import di.Component

interface PrideZaDependencies : Component {
    fun getPreferences(): SessionStore

    fun getUserProfile(): UserApi
}
