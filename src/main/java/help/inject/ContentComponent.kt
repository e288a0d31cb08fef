package help.inject

import app.api.HelpCenterService
import app.dialog.ErrorHandler
import app.storage.ResourceProvider
import di.Component

/**
 * Like ScreenComponent, but supplies ResourceProvider in place of HelpCenterCallback.
 */
interface ContentComponent : Component {

    fun getFeatureApi(): ErrorHandler
    fun getStorage(): ResourceProvider
    fun getNetworkClient(): HelpCenterService
}
