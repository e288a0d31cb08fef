/*
 * Lists what a host scope must supply to build this feature's component: getNavigator gives an
 * ErrorHandler, getApi a UserApi, and getPreferences a ScreenView.
 */
package cyvinix

import app.api.UserApi
import app.dialog.ErrorHandler
import app.view2.ScreenView
import di.Component

interface CyviNixDependencies : Component {

    fun getNavigator(): ErrorHandler

    fun getApi(): UserApi

    fun getPreferences(): ScreenView
}
