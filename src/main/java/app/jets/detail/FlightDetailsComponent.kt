/*
 * Declares the component that injects fields into the flight details fragment.
 */
package app.jets.detail

import di.Component2

interface FlightDetailsComponent : Component2 {
    fun inject(fragment: FlightDetailsFragment)
}
