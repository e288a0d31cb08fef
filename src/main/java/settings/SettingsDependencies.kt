/*
 * Dependencies the settings fragment's presenter needs from its host.
 */
package settings

import app.storage.SessionStore
import app.view2.ScreenView
import di.Component

interface SettingsDependencies : Component {
    fun getPaymentRouter(): SessionStore
    fun getPreferences(): ScreenView
}
