/*
 * Implements JetApi by calling ServicesApi and turning its responses into presentation objects.
 * Jet search results and popular flights get their duration and price rendered as text through the
 * resources of the SummaryResources and ColoredPairFormatter collaborators. Details, filters and
 * city searches pass the response data through unchanged. SessionStore supplies the cached
 * Intercom user id and the current user's e-mail, and bookFlight packs FlightDetails into a JSON
 * body for submitClaim.
 */
package repo

import androidx.core.content.edit
import api.remote.ServicesApi
import app.api.JetApi
import app.loan.schedule.ColoredPairFormatter
import app.loan.schedule.SummaryResources
import app.storage.SessionStore
import app.ui.CommonUtils
import app.ui.formatDecimal
import com.landedor.entity.services.jets.FlightDetails
import com.landedor.entity.services.jets.JetDetail
import com.landedor.entity.services.jets.JetFilters
import com.landedor.entity.services.jets.JetPresentation
import com.landedor.entity.services.jets.PopularFlightPresentation
import java.util.concurrent.TimeUnit
import landedor.com.R

class ServicesRepositoryImpl(
    private val apiService: ServicesApi,
    private val session: SessionStore,
    private val jetMapper: SummaryResources,
    private val popularFlightMapper: ColoredPairFormatter
) : JetApi {
    override suspend fun searchJets(
        cityFromId: Int,
        cityToId: Int,
        jetClassIds: List<Int>,
        producersIds: List<Int>,
        passengersCount: Int?,
        seatingCountFrom: Int?,
        seatingCountTo: Int?,
        baggage: Int?,
        timeFrom: Int,
        timeTo: Int
    ): List<JetPresentation> {
        return apiService.getJetsWithPrices(
            cityFromId, cityToId, jetClassIds, producersIds, passengersCount, seatingCountFrom,
                seatingCountTo, baggage, timeFrom, timeTo
        ).data.map {
            // Minutes are split by integer division, so 135 minutes gives 135 / 60 = 2 hours and
            // 135 % 60 = 15 minutes as the two colon_value arguments.
            val flightTimeInMinutes = it.flightTimeInMinutes
            // "~ h:mm" approximate flight time
            val flightTime = jetMapper.resources.getFormattedString(
                R.string.space_values,
                "~",
                jetMapper.resources.getFormattedString(R.string.colon_value, flightTimeInMinutes / 60, flightTimeInMinutes % 60)
            )
            // The price string is built from three parts: the tilde, the literal currency code EUR
            // and the decimal-formatted total cost.
            val totalCost = jetMapper.resources.getFormattedString(
                R.string.spaced_triple_value, "~", "EUR", CommonUtils.formatDecimal(it.totalCost, 0, 0, 2)
            )
            val cabinHeight = it.cabin_height.toString()
            // A jet with no photo URLs yields a null image, and cabin height is passed on as its
            // plain toString text.
            return@map JetPresentation(
                it.id, it.name, it.passengers, flightTime, totalCost, it.photoUrls.firstOrNull(), cabinHeight
            )
        }
    }

    override suspend fun getJetDetails(
        cityFromId: Int,
        cityToId: Int,
        passengersCount: Int,
        jetId: Int
    ): JetDetail = apiService.getJetDetail(jetId, cityFromId, cityToId, passengersCount).data

    override suspend fun getPopularFlights(): List<PopularFlightPresentation> {
        // Popular flights are formatted like search results, except that the outer string uses
        // space_values_not_translatable and each city is rendered as coloured text from its city
        // and country names.
        return apiService.getPopularFlights(5).data.map {
            val cityFromName = popularFlightMapper.buildColoredText(
                popularFlightMapper.resources, it.cityFrom.cityName, it.cityFrom.countryName
            )
            val cityToName = popularFlightMapper.buildColoredText(
                popularFlightMapper.resources, it.cityTo.cityName, it.cityTo.countryName
            )
            val flightTimeInMinutes = it.flightTimeInMinutes
            val flightTime = popularFlightMapper.resources.getFormattedString(
                R.string.space_values_not_translatable,
                "~",
                popularFlightMapper.resources.getFormattedString(R.string.colon_value, flightTimeInMinutes / 60, flightTimeInMinutes % 60)
            )
            val price = popularFlightMapper.resources.getFormattedString(
                R.string.spaced_triple_value, "~", "EUR", CommonUtils.formatDecimal(it.price, 0, 0, 2)
            )
            return@map PopularFlightPresentation(
                it.id, it.jet, it.cityTo, it.cityFrom, cityToName, cityFromName, it.seatingCount,
                flightTime, price, it.photoUrls.firstOrNull()
            )
        }
    }

    /**
     * Jet classes and producers are fetched one after the other, and an exception from either call
     * propagates so no filters are built.
     */
    override suspend fun getJetFilters(): JetFilters =
        JetFilters(apiService.getJetClasses().data, apiService.getJetProducers().data)

    override suspend fun getJetsDescription(): String {

        // A non-null id from the session is returned as is, without any network call.
        var chatId = session.getIntercomUserId()

        // Not cached yet: fetch by the user's e-mail and store it
        if (chatId == null) {

            // This needs a stored user, because a null from getUser() makes !! throw a
            // NullPointerException before any request is sent.
            val remoteId = apiService.getIntercomUserId(session.getUser()!!.email).data

            // The KTX edit block writes the id under the intercom_user_id key and applies the
            // change asynchronously.
            session.userDataPrefs.edit {
                putString("intercom_user_id", remoteId)
            }

            chatId = remoteId
        }

        return chatId
    }

    override suspend fun getTelbeRelCities(cityNameText: String) =
        apiService.searchCities(cityNameText).data

    override suspend fun bookFlight(userId: String, flightDetails: FlightDetails, comment: String) {
        // A null cityFrom, cityTo or selectedJet leaves a null value in the body, and flightDate
        // is converted from milliseconds to whole seconds, so 90500 ms becomes 90.
        apiService.submitClaim(
            CommonUtils.toJsonBody(arrayOf(
                "user_id" to userId,
                "city_id_from" to flightDetails.cityFrom?.cityId,
                "city_id_to" to flightDetails.cityTo?.cityId,
                "date" to TimeUnit.MILLISECONDS.toSeconds(flightDetails.flightDate),
                "count_passengers" to flightDetails.passengersCount,
                "jet_id" to flightDetails.selectedJet?.id,
                "comment" to comment
            ))
        )
    }

}
