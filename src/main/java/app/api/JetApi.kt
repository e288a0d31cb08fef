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
     * Takes four Int arguments in a row, so argument order is easy to swap by mistake.
     */
    suspend fun getJetDetails(page: Int, cityFrom: Int, flightId: Int, ping: Int): JetDetail
    suspend fun getJetFilters(): JetFilters
    suspend fun getTelbeRelCities(language: String): List<TelbeRelCity>
    /**
     * Price and capacity bounds are nullable. language is an Int here but a String in
     * getTelbeRelCities.
     */
    suspend fun searchJets(
        cityFrom: Int,
        cityTo: Int,
        availability: List<Int>,
        country: List<Int>,
        priceFrom: Int?,
        priceTo: Int?,
        capacityFrom: Int?,
        capacityTo: Int?,
        page: Int,
        language: Int,
    ): List<JetPresentation>

    suspend fun getPopularFlights(): List<PopularFlightPresentation>

    /**
     * Returns Unit, so a failed booking can only be reported by throwing.
     */
    suspend fun bookFlight(
        clientPhone: String,
        flight: FlightDetails,
        flightApi: String,
    )

}
