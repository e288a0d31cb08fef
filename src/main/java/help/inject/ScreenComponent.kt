/*
 * Component contract supplying an ErrorHandler, a HelpCenterCallback and a HelpCenterService to
 * dependent code.
 */
package help.inject

import app.api.HelpCenterService
import app.dialog.ErrorHandler
import di.Component
import helpcenter.HelpCenterCallback

interface ScreenComponent : Component {

    fun getFeatureApi(): ErrorHandler
    fun getPreferences(): HelpCenterCallback
    fun getNetworkClient(): HelpCenterService
}
