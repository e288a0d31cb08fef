/*
 * Lists the four services that JetsFragment's scope takes from a host ServiceProvider before it
 * builds AppComponent.
 */
package app.di4

import app.api.JetApi
import app.dialog.ErrorHandler
import flight.FlightSearchCallbacks
import flight.FlightSearchState
import di.Component

interface JetsDependencies : Component {

  fun getAnalytics(): ErrorHandler

  fun getPresenter(): FlightSearchCallbacks

  fun getImageLoader(): JetApi

  fun getRepository(): FlightSearchState
}
