/*
 * Component supplying a SessionStore, FlightSearchCallbacks and FlightSearchState through three
 * getters.
 */
package app.fragment.click

import app.storage.SessionStore
import di.Component
import flight.FlightSearchCallbacks
import flight.FlightSearchState

interface FilterDependencies : Component {
    fun getNavigator(): SessionStore
    fun getPresenter(): FlightSearchCallbacks
    fun getRepository(): FlightSearchState
}
