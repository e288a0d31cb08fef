/*
 * Declares suspending jet-charter calls: description text, filter options, city lookup by name, a
 * filtered and paged jet search, jet details for a route and passenger count, popular flights, and
 * booking.
 */
package app.api

import com.landedor.entity.services.jets.FlightDetails
import com.landedor.entity.services.jets.JetDetail
import com.landedor.entity.services.jets.JetFilters
import com.landedor.entity.services.jets.JetPresentation
import com.landedor.entity.services.jets.TelbeRelCity
import com.landedor.entity.services.jets.PopularFlightPresentation

interface JetApi {

    suspend fun getJetsDescription(): String
    /**
     * Needs both city ids, the passenger count and the jet id together; there is no lookup by jet
     * id alone.
     */
    suspend fun getJetDetails(cityFromId: Int, cityToId: Int, passengersCount: Int, jetId: Int): JetDetail
    suspend fun getJetFilters(): JetFilters
    suspend fun getTelbeRelCities(name: String): List<TelbeRelCity>
    /**
     * Seat and speed bounds are nullable; limit and offset page the list.
     */
    suspend fun searchJets(
        cityIdFrom: Int,
        cityIdTo: Int,
        classes: List<Int>,
        jetModelIds: List<Int>,
        seatsFrom: Int?,
        seatsTo: Int?,
        speedKmhX10From: Int?,
        speedKmhX10To: Int?,
        limit: Int,
        offset: Int,
    ): List<JetPresentation>

    suspend fun getPopularFlights(): List<PopularFlightPresentation>

    /**
     * Returns Unit, so a caller learns only that the booking call completed or threw.
     */
    suspend fun bookFlight(
        query: String,
        details: FlightDetails,
        comment: String,
    )

}
