package helpcenter.category

import app.api.HelpCenterService
import app.dialog.ErrorHandler
import di.Component
import helpcenter.HelpCenterCallback

/**
 * Supplies a HelpCenterService, an ErrorHandler and a HelpCenterCallback.
 */
interface DetailCategoryDependencies : Component {

    fun getFeatureApi(): HelpCenterService

    fun getPreferences(): ErrorHandler

    fun getNetworkClient(): HelpCenterCallback

}
