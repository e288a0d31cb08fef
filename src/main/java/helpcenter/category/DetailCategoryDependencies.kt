/*
 * Declares the dependencies a component supplies: an ErrorHandler, a HelpCenterCallback and a
 * HelpCenterService, each through its own getter.
 */
package helpcenter.category

import app.api.HelpCenterService
import app.dialog.ErrorHandler
import di.Component
import helpcenter.HelpCenterCallback

interface DetailCategoryDependencies : Component {

    fun getFeatureApi(): ErrorHandler

    fun getPreferences(): HelpCenterCallback

    fun getNetworkClient(): HelpCenterService

}
