/*
 * Names what the suggest-improvement scope must obtain from a host: a ScreenView, an ErrorHandler
 * and a UserApi.
 */
package app.suggest

import app.api.UserApi
import app.dialog.ErrorHandler
import app.view2.ScreenView
import di.Component

interface SuggestImprovementDependencies : Component {
    fun getPreferences(): ScreenView
    fun getNavigator(): ErrorHandler
    fun getApi(): UserApi
}
