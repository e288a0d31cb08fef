/*
 * Dependency component exposing a SurveyApi, an ErrorHandler and a ScreenView through getters.
 */
package app.inject.survey

import app.api.SurveyApi
import app.dialog.ErrorHandler
import app.view2.ScreenView
import di.Component

interface SurveyContext : Component {

    fun getRepository(): SurveyApi

    fun getNavigator(): ErrorHandler

    fun getPreferences(): ScreenView
}
