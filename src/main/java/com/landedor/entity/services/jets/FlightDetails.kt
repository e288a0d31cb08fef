/*
 * Holds a flight request. Only flightDate has no default, and passengersCount defaults to one.
 */
package com.landedor.entity.services.jets

data class FlightDetails(
        val cityFrom: TelbeRelCity? = null,
        val cityTo: TelbeRelCity? = null,
        val flightDate: Long,
        val passengersCount: Int = 1,
        val selectedJet: IdName? = null
)
