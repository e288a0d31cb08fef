/*
 * Lists what a parent scope must supply to build the flight details component: search callbacks, a
 * session store, an error handler, a jet API and search state.
 */
package app.jets.detail

import di.Component
import app.dialog.ErrorHandler
import app.storage.SessionStore
import app.api.JetApi
import flight.FlightSearchCallbacks
import flight.FlightSearchState

interface FlightDetailsDependencies : Component {

    fun getPresenter(): FlightSearchCallbacks

    fun getNavigator(): SessionStore

    fun getAnalytics(): ErrorHandler

    fun getImageLoader(): JetApi

    fun getRepository(): FlightSearchState
}
