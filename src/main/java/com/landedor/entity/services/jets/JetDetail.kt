/*
 * Holds one jet's details as read from JSON, where the b_2 annotation (Gson's SerializedName) maps
 * snake_case keys onto the properties. Parcelize makes the class Parcelable, so it can be passed
 * between Android components. getShort reduces it to an id and name pair, and properties turns
 * selected fields into display rows using strings from app resources.
 */
package com.landedor.entity.services.jets

import android.content.res.Resources
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import landedor.com.R
import com.google.gson.annotations.SerializedName as b_2

/**
 * Properties without b_2 are read from JSON keys equal to their own names. Most specs are kept as
 * raw strings, while time is an Int and totalCost a Double.
 */
@Parcelize
data class JetDetail(
    val id: Int,
    val name: String,
    @b_2("photo_urls") val photoUrls: List<String>,
    @b_2("count_passengers") val passengers: Int? = null,
    @b_2("cls") val jetClass: IdName,
    val producer: IdName,
    @b_2("cabin_height") val cabinHeight: String? = null,
    val food: String? = null,
    val internet: String? = null,
    val smoking: String? = null,
    val stewardess: String? = null,
    val toilet: String? = null,
    @b_2("speed") val speed: String? = null,
    @b_2("range_of_flight") val range: String? = null,
    val trunkVolume: String? = null,
    @b_2("max_flight_altitude") val maxFlightAltitude: String? = null,
    @b_2("max_takeoff_weight") val maxTakeoffWeight: String? = null,
    val crew: String? = null,
    @b_2("cabin_length") val cabinLength: String? = null,
    @b_2("cabin_width") val cabinWidth: String? = null,
    @b_2("cabin_volume") val cabinVolume: String? = null,
    @b_2("aircraft_length") val jetLength: String? = null,
    @b_2("aircraft_height") val jetHeight: String? = null,
    val wingspan: String? = null,
    @b_2("engine_producer") val engineProducer: String? = null,
    @b_2("engines_count") val enginesCount: String? = null,
    val time: Int,
    @b_2("total_cost") val totalCost: Double
) : Parcelable {

    /**
     * Keeps only id and name, dropping the photos, specs and cost.
     */
    fun getShort() = IdName(id, name)

    /**
     * Builds nine rows in a fixed order. The first eight pass false and the last passes true, with
     * an empty title and the "additionally" text as its value. Null seats or cabinHeight become
     * "-", while food, internet, smoking, stewardess and toilet pass null through. For the flight
     * time, time = 135 splits into "2" and "15" through comma_values, and space_values puts "~" in
     * front.
     */
    fun properties(resources: Resources): List<JetProperty> = listOf(
        JetProperty(
            false, R.drawable.ic_person, resources.getString(R.string.seats),
            passengers?.toString() ?: "-"
        ),
        // Flight time shown as hours and minutes
        JetProperty(
            false, R.drawable.ic_flight_time, resources.getString(R.string.flight_time),
            resources.getString(
                R.string.space_values, "~",
                resources.getString(
                    R.string.comma_values,
                    (time / 60).toString(), (time % 60).toString()
                )
            )
        ),
        JetProperty(false, R.drawable.ic_food, resources.getString(R.string.food), food),
        JetProperty(
            false, R.drawable.ic_internet, resources.getString(R.string.internet), internet
        ),
        JetProperty(
            false, R.drawable.ic_smoking, resources.getString(R.string.smoking), smoking
        ),
        JetProperty(
            false, R.drawable.ic_cabin_height,
            resources.getString(R.string.cabin_height), cabinHeight ?: "-"
        ),
        JetProperty(
            false, R.drawable.ic_stewardess,
            resources.getString(R.string.stewardesses), stewardess
        ),
        JetProperty(false, R.drawable.ic_toilet, resources.getString(R.string.toilet), toilet),
        JetProperty(
            true, R.drawable.ic_question, "", resources.getString(R.string.additionally)
        ),
    )
}
