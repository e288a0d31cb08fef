/*
 * Combines the dependency contracts of the flight details, city selection, jets, filter and
 * additional-properties screens into one component, which also injects TelbeRelFragment.
 */
package jet.rental

import app.telberel.flightdetails.AdditionalPropertiesDependencies
import app.screen.ScreenComponent2
import di.Component2
import app.fragment.click.FilterDependencies
import app.jets.detail.FlightDetailsDependencies
import app.di4.JetsDependencies
import app.booking.SelectCityDependencies

interface TelbeRelComponent : Component2, ScreenComponent2, FlightDetailsDependencies, SelectCityDependencies,
    JetsDependencies, FilterDependencies, AdditionalPropertiesDependencies {

    fun inject(fragment: TelbeRelFragment)
}
