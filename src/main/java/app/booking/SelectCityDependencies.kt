/*
 * Lists what the city selection screen needs from an enclosing provider: the flight search state,
 * its callbacks, the API and the error handler.
 */
package app.booking

import app.api.JetApi
import app.dialog.ErrorHandler
import di.Component
import flight.FlightSearchCallbacks
import flight.FlightSearchState

interface SelectCityDependencies : Component {

    fun getRepository(): FlightSearchState

    fun getPresenter(): FlightSearchCallbacks

    fun getImageLoader(): JetApi

    fun getAnalytics(): ErrorHandler
}
