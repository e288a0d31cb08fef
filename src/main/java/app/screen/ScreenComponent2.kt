/*
 * Component that exposes five dependencies through getters; go by the return types, not the names:
 * getNavigator returns a SessionStore and getAnalytics an ErrorHandler.
 */
package app.screen

import app.api.JetApi
import app.dialog.ErrorHandler
import app.storage.SessionStore
import di.Component
import flight.FlightSearchCallbacks
import flight.FlightSearchState

interface ScreenComponent2 : Component {
    fun getAnalytics(): ErrorHandler
    fun getNavigator(): SessionStore
    fun getPresenter(): FlightSearchCallbacks
    fun getImageLoader(): JetApi
    fun getRepository(): FlightSearchState
}
