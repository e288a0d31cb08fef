/*
 * Maps one popular flight from JSON via Gson, where SerializedName binds keys such as
 * count_passengers to seatingCount and time to flightTimeInMinutes.
 */
package com.landedor.entity.services.jets

import com.google.gson.annotations.SerializedName

data class PopularFlight(
    val id: Int,
    val jet: IdName,
    @SerializedName("city_from") val cityFrom: TelbeRelCity,
    @SerializedName("city_to") val cityTo: TelbeRelCity,
    @SerializedName("count_passengers") val seatingCount: Int,
    @SerializedName("time") val flightTimeInMinutes: Int,
    @SerializedName("total_cost") val price: Double,
    @SerializedName("photo_urls") val photoUrls: List<String>
)
