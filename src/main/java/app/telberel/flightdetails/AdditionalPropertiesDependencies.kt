/*
 * Supplies the FlightSearchCallbacks presenter that AdditionalJetPropertiesFragment looks up
 * through a ServiceProvider.
 */
package app.telberel.flightdetails

import di.Component
import flight.FlightSearchCallbacks

interface AdditionalPropertiesDependencies : Component {

    fun getPresenter(): FlightSearchCallbacks

}
