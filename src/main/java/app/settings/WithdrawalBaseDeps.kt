/*
 * Component contract that hands out a ResourceProvider, ErrorHandler, UserApi and ScreenView, one
 * getter each.
 */
package app.settings

import app.api.UserApi
import app.dialog.ErrorHandler
import app.storage.ResourceProvider
import app.view2.ScreenView
import di.Component

interface WithdrawalBaseDeps : Component {
    fun getRouter(): ResourceProvider
    fun getNavigator(): ErrorHandler
    fun getApi(): UserApi
    fun getPreferences(): ScreenView
}
