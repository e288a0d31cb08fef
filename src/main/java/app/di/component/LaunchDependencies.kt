/*
 * Declares a component that exposes an ErrorHandler, a HelpCenterCallback and a HelpCenterService
 * to its dependents.
 */
package app.di.component

import app.api.HelpCenterService
import app.dialog.ErrorHandler
import di.Component
import helpcenter.HelpCenterCallback

interface LaunchDependencies : Component {
    fun getFeatureApi(): ErrorHandler
    fun getPreferences(): HelpCenterCallback
    fun getNetworkClient(): HelpCenterService
}
